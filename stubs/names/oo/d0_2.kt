// Hands on to kotlinx.serialization.json.JsonObjectSerializer (a INSTANCE, b its descriptor).
package oo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonObject

object d0_2 {
    @JvmField
    val a: KSerializer<JsonObject> = JsonObject.serializer()

    @JvmField
    val b: SerialDescriptor = a.descriptor
}
