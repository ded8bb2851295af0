// Hands on to kotlinx.serialization.json.JsonNullSerializer (b its descriptor).
package oo

import kotlinx.serialization.descriptors.SerialDescriptor

object y_2 {
    @JvmField
    val b: SerialDescriptor = kotlinx.serialization.json.JsonNull.serializer().descriptor
}
