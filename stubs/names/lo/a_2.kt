// Hands on to kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder.
package lo

typealias a_2 = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
