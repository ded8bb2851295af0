/*
 * Streams a successful HTTP response body into a file in the downloads directory. As chunks
 * arrive, it reports whole-number percentages through the callback and the download-progress hook.
 * A failed status reports the HTTP code and writes nothing. The file is closed in a finally block
 * before completion is announced and the download is recorded under its title and path.
 */
package app.ui5

import app.cast.StorageHelper
import app.download.FileUtils
import hp.y
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import kotlin.jvm.internal.Ref

internal class DownloadFileCoroutine(
    private val onProgress: (String) -> Unit,
    private val sizeKnown: Ref.BooleanRef,
    private val title: String,
    private val extension: String,
) {
    suspend fun invoke(response: HttpResponse) {
        if (!response.status.isSuccess()) {
            onProgress.invoke("Download failed (HTTP ${response.status.value})")
            return
        }
        // The flag is set only after the status check, so a failed response leaves it unchanged.
        sizeKnown.element = true
        // A missing or non-numeric Content-Length gives -1, which turns off percentage reporting
        // but still copies the body.
        val total = response.headers["Content-Length"]?.toLongOrNull() ?: -1L
        val channel = response.bodyAsChannel()

        val safeTitle = title.replace(Regex("[\\\\/:*?\"<>|]"), "_")
        // Reserved characters become underscores and the name is cut to 80 characters. The
        // extension is the text after the last dot, or mp4 if there is none, cut to 10; e.g. title
        // A/B with extension video.webm gives A_B.webm.
        val fileName = safeTitle.take(80) + "." + extension.substringAfterLast('.', "mp4").take(10)
        val dir = FileUtils.downloadsDirectory()
        StorageHelper.ensureDirectory(dir)
        val path = "$dir/$fileName"
        val out = hp.b_2.b(StorageHelper.fileSink(path))
        val buffer = ByteArray(64 * 1024)
        var read: Long = 0L
        var lastPct = -1
        try {
            while (true) {
                val n = channel.readAvailable(buffer, 0, buffer.size)
                if (n == -1) break
                out.y(n, buffer)
                read += n
                if (total > 0L) {
                    // Example: 3,000,000 of 12,000,000 bytes gives 25. A report goes out only when
                    // this integer changes, so there are at most 101 updates.
                    val pct = (read * 100 / total).toInt().coerceIn(0, 100)
                    if (pct != lastPct) {
                        lastPct = pct
                        onProgress.invoke("Downloading... $pct%")
                        FileUtils.updateDownloadProgress(pct)
                    }
                }
            }
        } finally {
            out.close()
        }
        onProgress.invoke("Downloaded ✓")
        FileUtils.notifyDownloadComplete(path)
        FileUtils.recordDownload(title, path)
    }
}
