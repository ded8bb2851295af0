package downloads

import app.download.DownloadTask

/** The episode whose download CoroutineAction's restart case picks up again (its task id is `animeId_episodeId`). */
class DownloadRequest(val animeId: String, val episodeId: String, val episodeNumber: Int)

/** What CoroutineAction's stream probe (a HEAD request) finds: the Content-Length (-1 when unknown) and whether it plays. */
data class StreamProbe(val contentLength: Long, val isPlayable: Boolean)

/**
 * A change DownloadManager.update applies to one task; [kind] 3 (the restart's) shows the task as fetching its
 * stream again from the start.
 */
class DownloadUpdate(val kind: Int) : (DownloadTask) -> DownloadTask {
    override fun invoke(task: DownloadTask): DownloadTask = task.copy(progress = 0f, status = "Fetching stream...", isPaused = false)
}
