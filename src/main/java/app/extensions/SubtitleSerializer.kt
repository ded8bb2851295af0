/*
 * Hand-written kotlinx serializer for ExtensionSubtitle that reads and writes three elements by
 * index. The descriptor fixes the indices as url 0, label 1 and language 2. childSerializers,
 * serialize and deserialize all rely on that order, so adding or reordering elements means
 * changing all four together.
 */
package app.extensions

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serializer for [ExtensionSubtitle]: `url` is required, `label` defaults to "Default" and
 * `language` to null. The optional elements are written only when they differ from their
 * defaults or the format asks for defaults to be encoded.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SubtitleSerializer : GeneratedSerializer<ExtensionSubtitle> {
    override val descriptor = buildClassSerialDescriptor("app.extensions.ExtensionSubtitle") {
        element<String>("url")
        element<String>("label", isOptional = true)
        element<String?>("language", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)

    override fun serialize(encoder: Encoder, value: ExtensionSubtitle) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
            // A label of "Default" is left out unless the format encodes defaults, and deserialize
            // restores it, so a round trip keeps the value.
            if (shouldEncodeElementDefault(descriptor, 1) || value.label != "Default") encodeStringElement(descriptor, 1, value.label)
            if (shouldEncodeElementDefault(descriptor, 2) || value.language != null) encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.language)
        }
    }

    override fun deserialize(decoder: Decoder): ExtensionSubtitle {
        return decoder.decodeStructure(descriptor) {
            var url: String? = null
            var label: String? = null
            var lang: String? = null
            
            // Elements arrive in whatever order the input has, so the loop runs until DECODE_DONE,
            // and an index outside 0..2 throws.
            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> url = decodeStringElement(descriptor, 0)
                    1 -> label = decodeStringElement(descriptor, 1)
                    // The current value is passed in as the previous one, so a repeated key simply
                    // replaces it.
                    2 -> lang = decodeNullableSerializableElement(descriptor, 2, String.serializer(), lang)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $i")
                }
            }
            // A missing url makes url!! throw a NullPointerException rather than a
            // SerializationException, while a missing label becomes "Default".
            ExtensionSubtitle(url!!, label ?: "Default", lang)
        }
    }
}
