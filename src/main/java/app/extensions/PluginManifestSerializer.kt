/*
 * PluginManifestSerializer is a hand-written kotlinx.serialization serializer for PluginManifest
 * in which all four elements are optional. serialize writes each field only when it differs from
 * its default, meaning non-null or true, or when the format asks for defaults. deserialize starts
 * every field at the same default the data class uses. It then fills in whatever elements arrive,
 * in any order, until the decoder reports the end. An empty object therefore decodes to
 * PluginManifest(null, null, false, null), and the element indices must line up across the
 * descriptor, both methods and childSerializers.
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
object PluginManifestSerializer : GeneratedSerializer<PluginManifest> {
    /**
     * Every element is registered as optional, so a missing key never fails decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.example.animeapp.extensions.CloudStreamPluginHost.PluginManifest", this, 4).also {
        it.addElement("name", true); it.addElement("pluginClassName", true); it.addElement("requiresResources", true); it.addElement("version", true)
    }

    override fun serialize(encoder: Encoder, value: PluginManifest) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.name != null) output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.pluginClassName != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.pluginClassName)
        // With a format that skips defaults, requiresResources = false writes no key at all, and
        // decoding restores false.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.requiresResources) output.encodeBooleanElement(descriptor, 2, value.requiresResources)
        // A null version is omitted in the same way, and it reads back as null.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.version != null) output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.version)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PluginManifest {
        val input = decoder.beginStructure(descriptor)
        var name: String? = null; var pluginClassName: String? = null; var requiresResources = false; var version: Int? = null; var seen = 0; var running = true
        while (running) {
            when (val idx = input.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> { name = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), name); seen = seen or 1 }
                1 -> { pluginClassName = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), pluginClassName); seen = seen or 2 }
                // Unlike the nullable fields, this one is decoded directly as a boolean, so a JSON
                // null here does not decode.
                2 -> { requiresResources = input.decodeBooleanElement(descriptor, 2); seen = seen or 4 }
                3 -> { version = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), version); seen = seen or 8 }
                else -> throw SerializationException("An unknown field for index $idx")
            }
        }
        input.endStructure(descriptor)
        // Fields that never appeared keep their starting defaults, so nothing here can throw for a
        // missing key.
        return PluginManifest(name, pluginClassName, requiresResources, version)
    }

    /**
     * The array order follows the element indices, and only requiresResources is non-nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable, Boolean.serializer(), Int.serializer().nullable)
}
