package app.download

import android.media.MediaScannerConnection
import app.cast.AppContext

/**
 * The download helpers as the watchlist screen and the theme download (DownloadFileCoroutine) call
 * them; they hand on to MediaHelper.
 */
internal object FileUtils {
    /** True when the message of [error] or of any cause names a connection failure, ignoring case. */
    fun isNetworkError(error: Throwable): Boolean = MediaHelper.isNetworkError(error)

    /** The public Download/Anisurge folder that downloaded files go to. */
    fun downloadsDirectory(): String = MediaHelper.downloadsDirPath()

    /** The ongoing "Downloading theme..." notification at [percent]. */
    fun updateDownloadProgress(percent: Int) = MediaHelper.showThemeDownloadProgress(percent)

    /** Drops the "Downloading theme..." notification (MediaHelper's id 2000) of a download that did not finish. */
    fun clearDownloadProgress() = AppContext.get().getSystemService(android.app.NotificationManager::class.java)?.cancel(2000)

    /** Lets the media scanner index the finished file at [path], so players and galleries list it. */
    fun notifyDownloadComplete(path: String) {
        MediaScannerConnection.scanFile(AppContext.get(), arrayOf(path), null, null)
    }

    /** The "Downloaded: [title]" notification for the file at [path] (it opens the folder). */
    fun recordDownload(title: String, path: String) = MediaHelper.showThemeDownloadedNotification(title, path)
}
