/*
 * Reads and writes a watchlist entry with a required slug and an optional poster URL and title,
 * under the keys "slug", "poster_url" and "title". Serialization always writes the slug. Each
 * nullable field is written only when it is non-null or the format asks for defaults.
 * Deserialization accepts the fields in any order and fails only when the slug is missing.
 */
package app.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object LunarWatchlistItemSerializer : KSerializer<LunarWatchlistItem> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gallavex.belvirel.data.services.LunarWatchlistItem") {
            element<String>("slug")
            // Marking these elements optional lets input leave the keys out. The matching local
            // variable then stays null.
            element<String?>("poster_url", isOptional = true)
            element<String?>("title", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: LunarWatchlistItem) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.slug)
            // A null value is skipped unless shouldEncodeElementDefault reports that the format
            // wants defaults written. With JSON's usual settings, a null poster is therefore
            // omitted rather than written as "poster_url": null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.posterUrl != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.posterUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
            }
        }
    }

    override fun deserialize(decoder: Decoder): LunarWatchlistItem =
        decoder.decodeStructure(descriptor) {
            var slug: String? = null
            var posterUrl: String? = null
            var title: String? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> slug = decodeStringElement(descriptor, 0)
                    // The value read so far is passed in as the previous value, and a repeated key
                    // replaces it.
                    1 -> posterUrl = decodeNullableSerializableElement(descriptor, 1, String.serializer(), posterUrl)
                    2 -> title = decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
            // Only the slug is required; a missing slug raises MissingFieldException naming this
            // descriptor's serial name, while absent poster or title stay null.
            LunarWatchlistItem(
                slug = slug ?: throw kotlinx.serialization.MissingFieldException("slug", descriptor.serialName),
                posterUrl = posterUrl,
                title = title,
            )
        }
}
