/*
 * ExtensionMediaSerializer is a hand-written kotlinx.serialization serializer for ExtensionMedia
 * with four elements in a fixed order. title and url are required, while thumbnailUrl and
 * description are optional and nullable. serialize always writes the two strings and writes each
 * optional field only when it is non-null or the format asks for defaults. deserialize reads
 * elements in whatever order the decoder reports them until it signals the end, then builds the
 * object. The element indices must match across the descriptor, both methods and childSerializers.
 */
package app.extensions

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ExtensionMediaSerializer : GeneratedSerializer<ExtensionMedia> {
    /**
     * The serial name and the four elements here define the wire shape, and the boolean on each
     * marks it optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.example.animeapp.extensions.ExtensionMedia", this, 4).also {
        it.addElement("title", false); it.addElement("url", false); it.addElement("thumbnailUrl", true); it.addElement("description", true)
    }

    override fun serialize(encoder: Encoder, value: ExtensionMedia) {
        val output = encoder.beginStructure(descriptor)
        val title = value.title; val description = value.description; val thumbnailUrl = value.thumbnailUrl
        output.encodeStringElement(descriptor, 0, title); output.encodeStringElement(descriptor, 1, value.url)
        // If thumbnailUrl is null and the format skips defaults, the key is left out entirely, and
        // decoding it back yields null again.
        if (output.shouldEncodeElementDefault(descriptor, 2) || thumbnailUrl != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), thumbnailUrl)
        if (output.shouldEncodeElementDefault(descriptor, 3) || description != null) output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), description)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ExtensionMedia {
        val input = decoder.beginStructure(descriptor)
        var title: String? = null; var url: String? = null; var thumbnailUrl: String? = null; var description: String? = null; var seen = 0; var running = true
        while (running) {
            // An index of -1 means the decoder has no more elements, which ends the loop.
            when (val idx = input.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> { title = input.decodeStringElement(descriptor, 0); seen = seen or 1 }
                1 -> { url = input.decodeStringElement(descriptor, 1); seen = seen or 2 }
                // The current value is passed as the previous one, so a repeated key simply
                // replaces it.
                2 -> { thumbnailUrl = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), thumbnailUrl); seen = seen or 4 }
                3 -> { description = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), description); seen = seen or 8 }
                else -> throw SerializationException("An unknown field for index $idx")
            }
        }
        input.endStructure(descriptor)
        // A document that lacks title or url makes the !! throw a NullPointerException here.
        return ExtensionMedia(title!!, url!!, thumbnailUrl, description)
    }

    /**
     * The order of this array matches element indices 0 to 3, with the two optional fields
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable)
}
