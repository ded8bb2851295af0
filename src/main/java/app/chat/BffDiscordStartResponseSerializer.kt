package app.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Decoded and encoded only through the hand-written serializer below.
 */
@Serializable(with = BffDiscordStartResponseSerializer::class)
internal data class BffDiscordStartResponse(
    val url: String,
)

internal object BffDiscordStartResponseSerializer : KSerializer<BffDiscordStartResponse> {
    /**
     * Element index 0 is "url". Serialize and deserialize address the field by that index.
     */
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
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> url = decodeStringElement(descriptor, 0)
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
            // A response without "url" fails with MissingFieldException naming this descriptor's
            // serial name.
            BffDiscordStartResponse(url = url ?: throw kotlinx.serialization.MissingFieldException("url", descriptor.serialName))
        }
}

/**
 * The JSON key for posterUrl is "poster_url". Only slug is required.
 */
@Serializable(with = LunarWatchlistItemSerializer::class)
internal data class LunarWatchlistItem(
    val slug: String,
    @SerialName("poster_url") val posterUrl: String? = null,
    val title: String? = null,
)
