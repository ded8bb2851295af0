/*
 * Hand-written kotlinx serializer for ExtensionEpisode with four indexed elements: name and url
 * are required, and number and sortMap are optional. Decoding reads elements in whatever order the
 * format supplies them and rejects unknown indices. Encoding leaves out optional elements that
 * hold their default value unless the format asks for defaults.
 */
package app.extensions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object ExtensionEpisodeSerializer : KSerializer<ExtensionEpisode> {
    /**
     * Element order fixes the indices 0 to 3 that deserialize and serialize match on. The serial
     * name also appears in MissingFieldException messages.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gallavex.belvirel.extensions.ExtensionEpisode") {
        element<String>("name")
        element<String>("url")
        element<Double>("number", isOptional = true)
        element<Map<String, String>>("sortMap", isOptional = true)
    }

    private val stringMapSerializer = MapSerializer(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ExtensionEpisode = decoder.decodeStructure(descriptor) {
        var episodeName: String? = null
        var episodeUrl: String? = null
        // Starts at 0.0 so an absent number decodes to the constructor default.
        var episodeNumber = 0.0
        var sortMap: Map<String, String>? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> episodeName = decodeStringElement(descriptor, index)
                1 -> episodeUrl = decodeStringElement(descriptor, index)
                2 -> episodeNumber = decodeDoubleElement(descriptor, index)
                // Any map decoded earlier is passed back as the previous value, so a repeated
                // sortMap key goes through the serializer's merge path.
                3 -> sortMap = decodeSerializableElement(descriptor, index, stringMapSerializer, sortMap)
                else -> throw UnknownFieldException(index)
            }
        }
        // A missing name or url throws, while a missing sortMap becomes an empty map.
        ExtensionEpisode(
            name = episodeName ?: throw MissingFieldException("name", descriptor.serialName),
            url = episodeUrl ?: throw MissingFieldException("url", descriptor.serialName),
            number = episodeNumber,
            sortMap = sortMap ?: emptyMap(),
        )
    }

    override fun serialize(encoder: Encoder, value: ExtensionEpisode) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.name)
        encodeStringElement(descriptor, 1, value.url)
        // Double.compareTo separates -0.0 and NaN from 0.0, so only a true 0.0 is skipped. For
        // example, number 0.0 with defaults off writes nothing and decodes back as 0.0.
        if (shouldEncodeElementDefault(descriptor, 2) || value.number.compareTo(0.0) != 0) {
            encodeDoubleElement(descriptor, 2, value.number)
        }
        // An empty sortMap is skipped the same way and restored as emptyMap on decode.
        if (shouldEncodeElementDefault(descriptor, 3) || value.sortMap != emptyMap<String, String>()) {
            encodeSerializableElement(descriptor, 3, stringMapSerializer, value.sortMap)
        }
    }
}
