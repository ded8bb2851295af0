/*
 * Encodes a BffPatchProfileExtraRequest as a structure whose only element, profileExtra at index
 * 0, is written and read with JsonObject's serializer. Decoding loops over element indexes until
 * DECODE_DONE, rejects any other index with UnknownFieldException and throws MissingFieldException
 * if profileExtra never appeared.
 */
package app.chat

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

@OptIn(ExperimentalSerializationApi::class)
object BffPatchProfileExtraRequestSerializer : KSerializer<BffPatchProfileExtraRequest> {
    /**
     * This serial name is the one MissingFieldException reports, and the single element declared
     * here fixes profileExtra at index 0.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gallavex.belvirel.data.services.BffPatchProfileExtraRequest") {
        element("profileExtra", JsonObject.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: BffPatchProfileExtraRequest) {
        val c = encoder.beginStructure(descriptor)
        c.encodeSerializableElement(descriptor, 0, JsonObject.serializer(), value.profileExtra)
        c.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BffPatchProfileExtraRequest {
        var profileExtra: JsonObject? = null
        val d = decoder.beginStructure(descriptor)
        // Each read overwrites profileExtra, with the current value passed as previousValue.
        while (true) {
            val index = d.decodeElementIndex(descriptor)
            when (index) {
                0 -> profileExtra = d.decodeSerializableElement(descriptor, 0, JsonObject.serializer(), profileExtra)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the required-field check, so a missing field is reported
        // only after the whole object is consumed.
        d.endStructure(descriptor)
        // The field is required.
        if (profileExtra == null) throw MissingFieldException("profileExtra", descriptor.serialName)
        return BffPatchProfileExtraRequest(profileExtra)
    }
}
