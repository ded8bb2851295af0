package app.download

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * One episode download as DownloadManager keeps it and stores it in its tasks file. The element
 * order and defaults are the ones DownloadTaskSerializer reads and writes.
 */
@Serializable(with = DownloadTaskSerializer::class)
data class DownloadTask(
    val id: String,
    val animeId: String,
    val title: String,
    val episodeNumber: Int,
    val coverImage: String? = null,
    val progress: Float = 0F,
    val status: String = "Queued",
    val downloadSpeed: String = "",
    val eta: String = "",
    val localPath: String? = null,
    val localSizeBytes: Long = 0L,
    val sidecarPaths: List<String> = emptyList(),
    val workDir: String? = null,
    val isPaused: Boolean = false,
    val headers: Map<String, String>? = null,
    val serverId: String? = null,
    val anilistId: Int? = null,
    val selectedSubtitleLabels: List<String> = emptyList(),
    val selectedSubtitleTracks: List<DownloadSubtitleTrack> = emptyList(),
    val audioLang: String? = null,
    val streamUrl: String? = null,
    val preferBatchDub: Boolean = false,
    val useParallelSegments: Boolean = false,
    val fallbackAttemptedServers: List<String> = emptyList(),
) {
    companion object {
        /** Element serializers by descriptor index; DownloadTaskSerializer reads slots 11, 14, 17, 18 and 23. */
        val serializers: Array<Lazy<KSerializer<*>>> = Array(24) { i ->
            lazy {
                when (i) {
                    11, 17, 23 -> ListSerializer(String.serializer())
                    14 -> MapSerializer(String.serializer(), String.serializer())
                    18 -> ListSerializer(DownloadSubtitleTrackSerializer)
                    else -> String.serializer()
                }
            }
        }
    }
}
