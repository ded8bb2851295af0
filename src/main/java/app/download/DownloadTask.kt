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
    // Kept in memory only (not in the tasks file): a restart clears them (ConfigUpdateAction).
    @JvmField val downloadedBytes: Long = 0L,
    @JvmField val segments: List<String> = emptyList(),
    @JvmField val errorMessage: String? = null,
) {
    /** The stream URL, anime title and cover under the names CoroutineAction's restart reads; no episode title is kept. */
    val sourceUrl: String? get() = streamUrl
    val animeTitle: String get() = title
    val thumbnailUrl: String? get() = coverImage
    val episodeTitle: String? get() = null

    companion object {
        /**
         * The copy as the Java updaters call it: argument k stands for field [COPY_SLOTS][k] and is
         * taken where that field's bit (its index in the constructor) is clear in [mask]; a set bit
         * keeps the task's value. A null handed for a field that cannot be null keeps it too.
         */
        @JvmStatic
        fun `copy$default`(
            task: DownloadTask, progress: Float, status: String?, a2: Any?, a3: Any?, a4: Any?, a5: Long,
            a6: Any?, a7: Any?, a8: Boolean, a9: Any?, a10: Any?, a11: Any?, a12: Any?, a13: Any?,
            a14: Any?, a15: Boolean, a16: Any?, mask: Int,
        ): DownloadTask {
            val args = arrayOf<Any?>(progress, status, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16)
            fun take(field: Int): Boolean = mask and (1 shl field) == 0
            fun arg(field: Int): Any? = args[COPY_SLOTS.indexOf(field)]
            val nullableFields = setOf(9, 12, 14, 15, 16, 19, 20)
            @Suppress("UNCHECKED_CAST")
            fun <T> pick(field: Int, current: T): T = if (take(field) && (arg(field) != null || field in nullableFields)) arg(field) as T else current
            return task.copy(
                progress = pick(5, task.progress), status = pick(6, task.status),
                downloadSpeed = pick(7, task.downloadSpeed), eta = pick(8, task.eta),
                localPath = pick(9, task.localPath), localSizeBytes = pick(10, task.localSizeBytes),
                sidecarPaths = pick(11, task.sidecarPaths), workDir = pick(12, task.workDir),
                isPaused = pick(13, task.isPaused), headers = pick(14, task.headers),
                serverId = pick(15, task.serverId), anilistId = pick(16, task.anilistId),
                selectedSubtitleLabels = pick(17, task.selectedSubtitleLabels), audioLang = pick(19, task.audioLang),
                streamUrl = pick(20, task.streamUrl), preferBatchDub = pick(21, task.preferBatchDub),
                fallbackAttemptedServers = pick(23, task.fallbackAttemptedServers),
            )
        }

        /** The field (constructor index) each argument of `copy$default` stands for, in argument order. */
        private val COPY_SLOTS = intArrayOf(5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19, 20, 21, 23)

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

    /** The downloaded file's path and name, and the running download's job, under the names HomeAction reads. */
    val filePath: String? get() = localPath
    val fileName: String? get() = localPath?.let { java.io.File(it).name }
    val job: kotlinx.coroutines.Job? get() = DownloadManager.jobOf(id)
}
