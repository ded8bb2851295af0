/*
 * Converts a response holding one required "url" string to and from a one-field structure by hand.
 * Encoding writes the string at index 0. Decoding reads element indices until the decoder reports
 * it is done, then builds the object.
 */
package app.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object BffDiscordStartResponseSerializer : KSerializer<BffDiscordStartResponse> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gallavex.belvirel.data.services.BffDiscordStartResponse") {
            element<String>("url")
        }

    override fun serialize(encoder: Encoder, value: BffDiscordStartResponse) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
        }
    }

    override fun deserialize(decoder: Decoder): BffDiscordStartResponse =
        decoder.decodeStructure(descriptor) {
            var url: String? = null
            while (true) {
                // Any index other than 0 fails with UnknownFieldException. Whether unknown keys
                // reach this point depends on the format: a JSON instance set to ignore unknown
                // keys skips them before this loop.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> url = decodeStringElement(descriptor, 0)
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
            // An absent "url" raises MissingFieldException with this descriptor's serial name. If
            // the key repeats, the last value read wins.
            BffDiscordStartResponse(url = url ?: throw kotlinx.serialization.MissingFieldException("url", descriptor.serialName))
        }
}
