/*
 * Converts ExtensionMapping to and from any kotlinx.serialization format by hand, under a
 * descriptor with four required elements. deserialize accepts the elements in whatever order the
 * decoder reports them, records each one it sees in a bitmask, and rejects unknown indices as well
 * as input that lacks any of the four. serialize writes the fields in index order. The media
 * element is delegated to ExtensionMediaSerializer.
 */
package app.extensions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ExtensionMappingSerializer : GeneratedSerializer<ExtensionMapping> {
    /**
     * The false flag marks every element as required. Element order here fixes indices 0 to 3,
     * which must match childSerializers and the when branches below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.gallavex.belvirel.extensions.ExtensionMapping", this, 4).apply {
        addElement("animeId", false)
        addElement("sourceId", false)
        addElement("media", false)
        addElement("confidence", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), ExtensionMediaSerializer, Double.serializer())

    override fun deserialize(decoder: Decoder): ExtensionMapping {
        val dec = decoder.beginStructure(descriptor)
        var animeId: String? = null
        var sourceId: String? = null
        var media: ExtensionMedia? = null
        var confidence = 0.0
        // Bit i is set once element i is decoded. If confidence is absent, flags ends as 7, 7 and
        // 15 is 7, which is not 15, so throwMissingFieldException reports the missing field.
        var flags = 0
        var reading = true
        while (reading) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> { animeId = dec.decodeStringElement(descriptor, 0); flags = flags or 1 }
                1 -> { sourceId = dec.decodeStringElement(descriptor, 1); flags = flags or 2 }
                // The previously decoded media is passed as the old value, so a repeated media key
                // is handled by ExtensionMediaSerializer instead of being dropped.
                2 -> { media = dec.decodeSerializableElement(descriptor, 2, ExtensionMediaSerializer, media); flags = flags or 4 }
                3 -> { confidence = dec.decodeDoubleElement(descriptor, 3); flags = flags or 8 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // All four fields are required.
        if (flags and 15 != 15) throwMissingFieldException(flags, 15, descriptor)
        // The !! operators cannot fail here: a bit is set only after its field is assigned, and
        // the check above demands all four bits.
        return ExtensionMapping(animeId!!, sourceId!!, media!!, confidence)
    }

    override fun serialize(encoder: Encoder, value: ExtensionMapping) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.animeId)
        enc.encodeStringElement(descriptor, 1, value.sourceId)
        enc.encodeSerializableElement(descriptor, 2, ExtensionMediaSerializer, value.media)
        enc.encodeDoubleElement(descriptor, 3, value.confidence)
        enc.endStructure(descriptor)
    }
}
