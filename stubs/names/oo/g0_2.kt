// Hands on to kotlinx.serialization.json.JsonPrimitiveSerializer (b its descriptor).
package oo

import kotlinx.serialization.descriptors.SerialDescriptor

object g0_2 {
    @JvmField
    val b: SerialDescriptor = kotlinx.serialization.json.JsonPrimitive.serializer().descriptor
}
