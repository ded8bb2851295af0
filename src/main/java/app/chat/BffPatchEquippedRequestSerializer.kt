/*
 * Reads and writes a PatchEquippedRequest as a structure with one required element, "equipped",
 * whose value goes through the serializer oo.d0_2.a in both directions. Decoding loops over
 * element indexes and records in a bit mask whether the element appeared, then passes the mask and
 * the value to the PatchEquippedRequest constructor. Encoding writes the element every time.
 */
package app.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
object BffPatchEquippedRequestSerializer : GeneratedSerializer<PatchEquippedRequest> {
    /**
     * The false flag marks "equipped" as non-optional, which is why serialize has no default
     * check.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.BffPatchEquippedRequest", this, 1).apply { addElement("equipped", false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(oo.d0_2.a)


    override fun deserialize(decoder: Decoder): PatchEquippedRequest {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var value: JsonObject? = null
        // Bitmask of the fields that were present in the input
        var seen1 = 0
        var complete = true
        while (complete) {
            val i = composite.decodeElementIndex(descriptor)
            // Index 0 is the only element, -1 is the decoder's end-of-structure marker, and any
            // other index throws UnknownFieldException.
            if (i == 0) {
                seen1 = 1
                value = composite.decodeSerializableElement(
                    descriptor, 0, oo.d0_2.a, value
                )
            } else if (i == -1) {
                complete = false
            } else {
                throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // For an empty object the loop exits at once, giving seen1 = 0 and a null value.
        return PatchEquippedRequest(seen1, value)
    }

    override fun serialize(encoder: Encoder, value: PatchEquippedRequest) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, oo.d0_2.a, value.equipped)
        composite.endStructure(descriptor)
    }
}
