// Hands on to kotlinx.serialization.descriptors.SerialDescriptor (members under other names: lo/g_2.kt).
package lo

typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
