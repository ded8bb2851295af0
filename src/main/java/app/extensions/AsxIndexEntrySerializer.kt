/*
 * Converts AsxIndexEntry to and from a structured format such as JSON, element by element. The
 * descriptor lists eleven elements in constructor order, and childSerializers, deserialize and
 * serialize all use the same indices, so they must change together. Decoding collects values into
 * locals and records each element it reads as a bit in a mask. It then checks that id, name and
 * downloadUrl were present before building the entry. Encoding always writes the required elements
 * and writes an optional one only when it differs from its default or the format asks for
 * defaults.
 */
package app.extensions

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AsxIndexEntrySerializer : GeneratedSerializer<AsxIndexEntry> {
    /**
     * The boolean in each addElement marks the element as optional; only indices 0, 1 and 9 are
     * required, which matches the 0x203 mask in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.example.belvirel.extensions.AsxIndexEntry", this, 11).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("version", true)
            addElement("versionCode", true)
            addElement("language", true)
            addElement("nsfw", true)
            addElement("description", true)
            addElement("author", true)
            addElement("iconUrl", true)
            addElement("downloadUrl", false)
            addElement("minAppVersionCode", true)
        }

    /**
     * Element serializers in descriptor order; the nullable wrappers match the String? and Int?
     * properties at indices 6, 7, 8 and 10.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer(),
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
        Int.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): AsxIndexEntry {
        // Optional strings start as null and are replaced by the constructor defaults at the end,
        // while versionCode and nsfw start at their defaults directly.
        var id: String? = null
        var name: String? = null
        var version: String? = null
        var versionCode: Int = 0
        var language: String? = null
        var nsfw: Boolean = false
        var description: String? = null
        var author: String? = null
        var iconUrl: String? = null
        var downloadUrl: String? = null
        var minAppVersionCode: Int? = null

        // Bit i is set when element i is decoded; for example, reading only id, name and
        // downloadUrl gives 0x001 | 0x002 | 0x200 = 0x203.
        var seen = 0

        with(decoder.beginStructure(descriptor)) {
            while (true) {
                // Elements may arrive in any order until decodeElementIndex returns -1; reading
                // the same index again overwrites the earlier local.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        seen = seen or 0x01
                    }
                    1 -> {
                        name = decodeStringElement(descriptor, 1)
                        seen = seen or 0x02
                    }
                    2 -> {
                        version = decodeStringElement(descriptor, 2)
                        seen = seen or 0x04
                    }
                    3 -> {
                        versionCode = decodeIntElement(descriptor, 3)
                        seen = seen or 0x08
                    }
                    4 -> {
                        language = decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        nsfw = decodeBooleanElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        // The current local is passed as the previous value, and an explicit null
                        // in the input leaves description null.
                        description = decodeNullableSerializableElement(
                            descriptor,
                            6,
                            String.serializer(),
                            description
                        )
                        seen = seen or 0x40
                    }
                    7 -> {
                        author = decodeNullableSerializableElement(
                            descriptor,
                            7,
                            String.serializer(),
                            author
                        )
                        seen = seen or 0x80
                    }
                    8 -> {
                        iconUrl = decodeNullableSerializableElement(
                            descriptor,
                            8,
                            String.serializer(),
                            iconUrl
                        )
                        seen = seen or 0x100
                    }
                    9 -> {
                        downloadUrl = decodeStringElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    10 -> {
                        minAppVersionCode = decodeNullableSerializableElement(
                            descriptor,
                            10,
                            Int.serializer(),
                            minAppVersionCode
                        )
                        seen = seen or 0x400
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure is called only after the loop has consumed every element, so the
            // decoder closes the structure it opened.
            endStructure(descriptor)
        }

        // 0x203: the required fields id, name and downloadUrl
        if ((seen and 0x203) != 0x203) {
            // Throws a missing-field error for the required bits not set in seen; for example,
            // seen = 0x003 lacks downloadUrl.
            throwMissingFieldException(seen, 0x203, descriptor)
        }

        // The !! operators cannot fail here, because the mask check proves that id, name and
        // downloadUrl were decoded; the elvis fallbacks repeat the constructor defaults.
        return AsxIndexEntry(
            id = id!!,
            name = name!!,
            version = version ?: "",
            versionCode = versionCode,
            language = language ?: "all",
            nsfw = nsfw,
            description = description,
            author = author,
            iconUrl = iconUrl,
            downloadUrl = downloadUrl!!,
            minAppVersionCode = minAppVersionCode
        )
    }

    override fun serialize(encoder: Encoder, value: AsxIndexEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.name)
            // Optional elements are skipped when they equal their default unless
            // shouldEncodeElementDefault asks for them; for example, language "all" is omitted
            // under such a format. These compared values must stay in sync with the data class
            // defaults.
            if (shouldEncodeElementDefault(descriptor, 2) || value.version != "") {
                encodeStringElement(descriptor, 2, value.version)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.versionCode != 0) {
                encodeIntElement(descriptor, 3, value.versionCode)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.language != "all") {
                encodeStringElement(descriptor, 4, value.language)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.nsfw != false) {
                encodeBooleanElement(descriptor, 5, value.nsfw)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.description != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.description)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.author != null) {
                encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.author)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.iconUrl != null) {
                encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.iconUrl)
            }
            // downloadUrl is required, so it is written unconditionally, like id and name.
            encodeStringElement(descriptor, 9, value.downloadUrl)
            if (shouldEncodeElementDefault(descriptor, 10) || value.minAppVersionCode != null) {
                encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.minAppVersionCode)
            }
        }
    }
}
