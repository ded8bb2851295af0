/*
 * Encodes and decodes a DownloadSubtitleTrack as a structure of two required strings, url at index
 * 0 and label at index 1. Serializing writes both in order; deserializing reads indices until the
 * decoder signals the end, records which were seen, and hands that record to the track's
 * constructor.
 */
package app.download

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object DownloadSubtitleTrackSerializer : GeneratedSerializer<DownloadSubtitleTrack> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gallavex.belvirel.utils.DownloadSubtitleTrack", this, 2).apply {
            addElement("url", false)
            addElement("label", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: DownloadSubtitleTrack) {
        encoder.run { beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.url)
            encodeStringElement(descriptor, 1, value.label)
            endStructure(descriptor)
        } }
    }

    override fun deserialize(decoder: Decoder): DownloadSubtitleTrack {
        // seen is a bitmask: bit 1 marks url and bit 2 marks label, so reading both gives 3 and
        // reading only label gives 2.
        var seen = 0; var reading = true; var url: String? = null; var label: String? = null
        return decoder.run { beginStructure(descriptor).run {
            // An index of -1 is the decoder's end-of-structure signal; any index other than 0 or 1
            // throws UnknownFieldException.
            while (reading) when (val index = decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> { url = decodeStringElement(descriptor, 0); seen = seen or 1 }
                1 -> { label = decodeStringElement(descriptor, 1); seen = seen or 2 }
                else -> throw UnknownFieldException(index)
            }
            // endStructure runs before the track is built; a field whose element never appeared is
            // passed as null alongside the mask.
            endStructure(descriptor); DownloadSubtitleTrack(seen, url, label)
        } }
    }
}
