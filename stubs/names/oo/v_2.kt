// Hands on to kotlinx.serialization.json.JsonLiteralSerializer (internal; reached as element 2, "JsonLiteral", of JsonElement.serializer()) (b its descriptor).
package oo

import kotlinx.serialization.descriptors.SerialDescriptor

object v_2 {
    @JvmField
    val b: SerialDescriptor = kotlinx.serialization.json.JsonElement.serializer().descriptor.getElementDescriptor(2)
}
