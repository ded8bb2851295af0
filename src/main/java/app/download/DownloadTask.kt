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
    @JvmField val id: String,
    @JvmField val animeId: String,
    @JvmField val title: String,
    @JvmField val episodeNumber: Int,
    @JvmField val coverImage: String? = null,
    @JvmField val progress: Float = 0F,
    @JvmField val status: String = "Queued",
    @JvmField val downloadSpeed: String = "",
    @JvmField val eta: String = "",
    @JvmField val localPath: String? = null,
    @JvmField val localSizeBytes: Long = 0L,
    @JvmField val sidecarPaths: List<String> = emptyList(),
    @JvmField val workDir: String? = null,
    @JvmField val isPaused: Boolean = false,
    @JvmField val headers: Map<String, String>? = null,
    @JvmField val serverId: String? = null,
    @JvmField val anilistId: Int? = null,
    @JvmField val selectedSubtitleLabels: List<String> = emptyList(),
    @JvmField val selectedSubtitleTracks: List<DownloadSubtitleTrack> = emptyList(),
    @JvmField val audioLang: String? = null,
    @JvmField val streamUrl: String? = null,
    @JvmField val preferBatchDub: Boolean = false,
    @JvmField val useParallelSegments: Boolean = false,
    @JvmField val fallbackAttemptedServers: List<String> = emptyList(),
) {
    companion object {
        /**
         * The copy the task-list load makes of a saved task (DownloadTaskLambda): the new [status] and
         * [isPaused]; the other arguments are the slots the load passes unchanged.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun `copy$default`(
            task: DownloadTask, progress: Float, status: String, a3: Any?, a4: Any?, a5: Any?, a6: Long,
            a7: Any?, a8: Any?, isPaused: Boolean, a10: Any?, a11: Any?, a12: Any?, a13: Any?, a14: Any?,
            a15: Any?, a16: Boolean, a17: Any?, mask: Int,
        ): DownloadTask = task.copy(status = status, isPaused = isPaused)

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
