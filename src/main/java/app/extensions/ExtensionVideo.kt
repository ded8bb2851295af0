/*
 * Serializable video stream with quality, headers and subtitles, using generated serialization.
 * The companion exposes lazily built element serializers by descriptor slot.
 */
package app.extensions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class ExtensionVideo(
    val url: String,
    val quality: String = "Auto",
    val headers: Map<String, String> = emptyMap(),
    val subtitles: List<ExtensionSubtitle> = emptyList(),
) {
    /**
     * PUBLICATION mode lets concurrent first accesses each build a serializer, with one published
     * value kept.
     */
    companion object {
        /** The element serializers by descriptor index (ExtensionVideoSerializer reads slots 2 and 3). */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ExtensionSubtitle.serializer()) },
        )
    }
}
