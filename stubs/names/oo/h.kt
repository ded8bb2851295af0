// Hands on to kotlinx.serialization.json.JsonArraySerializer (b its descriptor).
package oo

import kotlinx.serialization.descriptors.SerialDescriptor

object h {
    @JvmField
    val b: SerialDescriptor = kotlinx.serialization.json.JsonArray.serializer().descriptor
}
