// Hands on to kotlinx.serialization.encoding.Decoder (b beginStructure) and the CompositeDecoder it begins
// (j decodeElementIndex, c endStructure, i/B/k/l/z decode{Boolean,Int,Long,Double,String}Element,
// x decodeNullableSerializableElement).
package mo

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

typealias c_2 = Decoder

fun Decoder.b(descriptor: SerialDescriptor): CompositeDecoder = beginStructure(descriptor)

fun CompositeDecoder.j(descriptor: SerialDescriptor): Int = decodeElementIndex(descriptor)

fun CompositeDecoder.c(descriptor: SerialDescriptor) = endStructure(descriptor)

fun CompositeDecoder.i(descriptor: SerialDescriptor, index: Int): Boolean = decodeBooleanElement(descriptor, index)

fun CompositeDecoder.B(descriptor: SerialDescriptor, index: Int): Int = decodeIntElement(descriptor, index)

fun CompositeDecoder.k(descriptor: SerialDescriptor, index: Int): Long = decodeLongElement(descriptor, index)

fun CompositeDecoder.l(descriptor: SerialDescriptor, index: Int): Double = decodeDoubleElement(descriptor, index)

fun CompositeDecoder.z(descriptor: SerialDescriptor, index: Int): String = decodeStringElement(descriptor, index)

/**
 * previousValue is required here, while CompositeDecoder.decodeNullableSerializableElement
 * defaults it to null.
 */
fun <T : Any> CompositeDecoder.x(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: DeserializationStrategy<T?>,
    previousValue: T?,
): T? = decodeNullableSerializableElement(descriptor, index, deserializer, previousValue)
