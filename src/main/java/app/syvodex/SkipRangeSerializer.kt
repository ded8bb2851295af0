/*
 * Reads and writes a SyvoDexSkipRange by hand, in the plugin-generated style, as a structure of
 * two optional nullable doubles named start and end. The descriptor fixes the element names and
 * indices. childSerializers gives one serializer per index in that same order, and deserialize and
 * serialize both walk those indices. A missing field decodes to null, and a null field is left out
 * on write unless the format encodes defaults.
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
object SkipRangeSerializer : GeneratedSerializer<SyvoDexSkipRange> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.example.belvirel.data.services.builtin.SyvoDexSkipRange",
        this,
        2
    ).apply {
        // The true flag marks each element optional, so input without start or end still decodes;
        // these two calls must match the element count of 2 passed above.
        addElement("start", true)
        addElement("end", true)
    }

    /**
     * The order must follow the descriptor indices, because the descriptor takes its element
     * descriptors from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer().nullable,
        Double.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): SyvoDexSkipRange = decoder.decodeStructure(descriptor) {
        var start: Double? = null
        var end: Double? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    start = decodeNullableSerializableElement(
                        descriptor, 0, Double.serializer(), start
                    )
                }
                1 -> {
                    end = decodeNullableSerializableElement(
                        descriptor, 1, Double.serializer(), end
                    )
                }
                // Fields may arrive in any order; the loop ends only when the decoder reports
                // DECODE_DONE, and any other unexpected index throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        SyvoDexSkipRange(
            start = start,
            end = end
        )
    }

    override fun serialize(encoder: Encoder, value: SyvoDexSkipRange) = encoder.encodeStructure(descriptor) {
        // Example: with defaults off, SyvoDexSkipRange(12.5, null) writes only start.
        if (shouldEncodeElementDefault(descriptor, 0) || value.start != null) {
            encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.start)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.end != null) {
            encodeNullableSerializableElement(descriptor, 1, Double.serializer(), value.end)
        }
    }
}
