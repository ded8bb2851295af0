// Hands on to kotlinx.serialization.encoding.Encoder (b beginStructure) and the CompositeEncoder it begins
// (c endStructure, y shouldEncodeElementDefault, A/m/v/H/D encode{Boolean,Int,Long,Double,String}Element,
// h encodeNullableSerializableElement).
package mo

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

typealias d_2 = Encoder

fun Encoder.b(descriptor: SerialDescriptor): CompositeEncoder = beginStructure(descriptor)

fun CompositeEncoder.c(descriptor: SerialDescriptor) = endStructure(descriptor)

/** The call sites pass no index; the formats here answer per descriptor, so element 0 stands for all. */
fun CompositeEncoder.y(descriptor: SerialDescriptor): Boolean = shouldEncodeElementDefault(descriptor, 0)

fun CompositeEncoder.A(descriptor: SerialDescriptor, index: Int, value: Boolean) =
    encodeBooleanElement(descriptor, index, value)

fun CompositeEncoder.m(index: Int, value: Int, descriptor: SerialDescriptor) =
    encodeIntElement(descriptor, index, value)

fun CompositeEncoder.v(descriptor: SerialDescriptor, index: Int, value: Long) =
    encodeLongElement(descriptor, index, value)

fun CompositeEncoder.H(descriptor: SerialDescriptor, index: Int, value: Double) =
    encodeDoubleElement(descriptor, index, value)

fun CompositeEncoder.D(descriptor: SerialDescriptor, index: Int, value: String) =
    encodeStringElement(descriptor, index, value)

fun <T : Any> CompositeEncoder.h(
    descriptor: SerialDescriptor,
    index: Int,
    serializer: SerializationStrategy<T>,
    value: T?,
) = encodeNullableSerializableElement(descriptor, index, serializer, value)
