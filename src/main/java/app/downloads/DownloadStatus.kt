package app.downloads

import app.download.DownloadManager

/** The status rules of a download's status text, as the downloads header reads them. */
object DownloadStatus {
    @JvmStatic fun isCompleted(status: String): Boolean = DownloadManager.isCompleted(status)
}
