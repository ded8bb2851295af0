/*
 * Hand-written kotlinx.serialization serializer for SyvoDexTrack that maps the four JSON keys to
 * element indices 0 to 3. The descriptor fixes those indices. childSerializers, serialize and
 * deserialize all rely on the same order: file, label, kind, default. Encoding skips null fields
 * unless the encoder asks for defaults. Decoding reads keys in any order, leaves missing ones null
 * and rejects an index it does not know.
 */
package app.syvodex

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SyvoDexTrackSerializer : GeneratedSerializer<SyvoDexTrack> {
    /**
     * The final argument, 4, must equal the number of addElement calls, because the indices 0 to 3
     * used below refer to these positions.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.builtin.SyvoDexTrack", this, 4).apply {
            // These are the JSON key names. Key "default" fills SyvoDexTrack.isDefault.
            addElement("file", isOptional = true)
            addElement("label", isOptional = true)
            addElement("kind", isOptional = true)
            addElement("default", isOptional = true)
        }

    /**
     * The array follows the element indices, so position 3 is the Boolean for the "default" key.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: SyvoDexTrack) {
        encoder.beginStructure(descriptor).also { output ->
            val _canBeOmitted_file = output.shouldEncodeElementDefault(descriptor, 0) || value.file != null
            if (_canBeOmitted_file) output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.file)
            val _canBeOmitted_label = output.shouldEncodeElementDefault(descriptor, 1) || value.label != null
            if (_canBeOmitted_label) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
            val _canBeOmitted_kind = output.shouldEncodeElementDefault(descriptor, 2) || value.kind != null
            if (_canBeOmitted_kind) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.kind)
            val _canBeOmitted_isDefault = output.shouldEncodeElementDefault(descriptor, 3) || value.isDefault != null
            if (_canBeOmitted_isDefault) output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.isDefault)
            // endStructure runs only after all four optional elements have been considered, which
            // closes the JSON object.
            output.endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): SyvoDexTrack {
        val input = decoder.beginStructure(descriptor)
        var file: String? = null
        var label: String? = null
        var kind: String? = null
        var isDefaultField: Boolean? = null
        while (true) {
            // Elements arrive in input order, not index order. Each branch passes the current
            // value as the previous one, so a repeated key takes its last value.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    file = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), file)
                }
                1 -> {
                    label = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), label)
                }
                2 -> {
                    kind = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), kind)
                }
                3 -> {
                    isDefaultField = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), isDefaultField)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A key that never appeared leaves its field null, which matches the data class defaults.
        return SyvoDexTrack(file, label, kind, isDefaultField)
    }
}
