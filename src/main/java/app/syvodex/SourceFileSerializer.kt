/*
 * Reads and writes a SyvoDexSourceFile as a one-field structure whose only element, file, is an
 * optional nullable string. The descriptor, childSerializers and deserialize all refer to that
 * field by index 0, so they must stay in step.
 */
package app.syvodex

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SourceFileSerializer : GeneratedSerializer<SyvoDexSourceFile> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.example.belvirel.data.services.builtin.SyvoDexSourceFile",
        this,
        1
    ).apply {
        // Because the element is optional, a missing file key decodes to null instead of failing.
        addElement("file", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): SyvoDexSourceFile = decoder.decodeStructure(descriptor) {
        var file: String? = null
        // Each file value read replaces the one held. The loop stops on DECODE_DONE and throws
        // UnknownFieldException for any index other than 0.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    file = decodeNullableSerializableElement(descriptor, 0, String.serializer(), file)
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // With no file key in the input, this builds SyvoDexSourceFile(null).
        SyvoDexSourceFile(file = file)
    }

    /**
     * A null file is skipped unless defaults are requested. A format that omits defaults writes an
     * empty object for SyvoDexSourceFile(null).
     */
    override fun serialize(encoder: Encoder, value: SyvoDexSourceFile) = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(descriptor, 0) || value.file != null) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.file)
        }
    }
}
