/*
 * Encodes and decodes ExtensionVideo against a four-element descriptor in which url is required
 * and quality, headers and subtitles are optional. Strings go through the String serializer, while
 * the headers map and the subtitle list use lazy serializers taken from slots 2 and 3 of
 * ExtensionVideo.childSerializers. Decoding fills absent optional fields with "Auto", an empty map
 * and an empty list. Encoding omits any field equal to those same defaults unless the format
 * requests defaults, so both sides must change together.
 */
package app.extensions

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ExtensionVideoSerializer : GeneratedSerializer<ExtensionVideo> {
    /**
     * The boolean on each element marks it optional; url is false, so input without it is rejected
     * in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.example.belvirel.extensions.ExtensionVideo",
        generatedSerializer = this,
        elementsCount = 4
    ).also { descriptor ->
        descriptor.addElement("url", false)
        descriptor.addElement("quality", true)
        descriptor.addElement("headers", true)
        descriptor.addElement("subtitles", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = ExtensionVideo.childSerializers
        // Only slots 2 and 3 of the shared array are read, so the !! depends on those two entries
        // being non-null.
        return arrayOf(String.serializer(), String.serializer(), lazySerializers[2]!!.value, lazySerializers[3]!!.value)
    }

    override fun deserialize(decoder: Decoder): ExtensionVideo {
        val fullDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(fullDescriptor)
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = ExtensionVideo.childSerializers
        // All start as null so a missing element can be told apart from one decoded with an empty
        // or default value.
        var url: String? = null
        var quality: String? = null
        var headers: Map<String, String>? = null
        var subtitles: List<ExtensionSubtitle>? = null
        while (true) {
            val elementIndex = compositeDecoder.decodeElementIndex(fullDescriptor)
            when (elementIndex) {
                -1 -> break
                0 -> url = compositeDecoder.decodeStringElement(fullDescriptor, 0)
                1 -> quality = compositeDecoder.decodeStringElement(fullDescriptor, 1)
                2 -> headers = compositeDecoder.decodeSerializableElement(fullDescriptor, 2, lazySerializers[2]!!.value as kotlinx.serialization.DeserializationStrategy<Map<String, String>>, headers)
                3 -> subtitles = compositeDecoder.decodeSerializableElement(fullDescriptor, 3, lazySerializers[3]!!.value as kotlinx.serialization.DeserializationStrategy<List<ExtensionSubtitle>>, subtitles)
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(fullDescriptor)
        // The url check runs after endStructure, so the whole object is consumed before
        // MissingFieldException reports the field and serial name. For example, input with only
        // quality "720p" fails, while input with only url "u" yields quality "Auto", no headers
        // and no subtitles.
        return ExtensionVideo(url ?: throw MissingFieldException("url", fullDescriptor.serialName), quality ?: "Auto", headers ?: mapOf<String, String>(), subtitles ?: listOf<ExtensionSubtitle>())
    }

    override fun serialize(encoder: Encoder, value: ExtensionVideo) {
        val fullDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(fullDescriptor)
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = ExtensionVideo.childSerializers
        // url has no default, so it is written unconditionally, whatever the format settings.
        compositeEncoder.encodeStringElement(fullDescriptor, 0, value.url)
        if (compositeEncoder.shouldEncodeElementDefault(fullDescriptor, 1) || value.quality != "Auto") {
            compositeEncoder.encodeStringElement(fullDescriptor, 1, value.quality)
        }
        if (compositeEncoder.shouldEncodeElementDefault(fullDescriptor, 2) || value.headers != mapOf<Any, Any>()) {
            compositeEncoder.encodeSerializableElement(fullDescriptor, 2, lazySerializers[2]!!.value as kotlinx.serialization.SerializationStrategy<Any?>, value.headers)
        }
        if (compositeEncoder.shouldEncodeElementDefault(fullDescriptor, 3) || value.subtitles != listOf<Any>()) {
            compositeEncoder.encodeSerializableElement(fullDescriptor, 3, lazySerializers[3]!!.value as kotlinx.serialization.SerializationStrategy<Any?>, value.subtitles)
        }
        compositeEncoder.endStructure(fullDescriptor)
    }
}
