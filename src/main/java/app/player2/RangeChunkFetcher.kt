/*
 * Fetches one byte range of a URL as a Callable that can be submitted to an executor. It applies
 * headers from options, requests bytes start through end, and returns the whole body only on a 206
 * response. Any other status throws IOException.
 */
package app.player2

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

class RangeChunkFetcher(
    downloader: RangeDownloader,
    val url: String,
    val options: RequestOptions,
    val start: Long,
    val end: Long,
) : Callable<ByteArray> {

    @Throws(IOException::class)
    override fun call(): ByteArray {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 15_000
        conn.readTimeout = 30_000
        conn.instanceFollowRedirects = true
        RangeDownloader.copyHeadersTo(conn, options)
        // HTTP byte ranges include both ends, so start 0 and end 1023 ask for 1024 bytes.
        conn.setRequestProperty("Range", "bytes=$start-$end")
        return try {
            val code = conn.responseCode
            // A 200 would mean the server ignored Range and sent the whole resource, so it is
            // treated as a failure.
            if (code != HttpURLConnection.HTTP_PARTIAL) throw IOException("range chunk HTTP $code")

            conn.inputStream.use { it.readBytes() }
        } finally {
            // Runs on success and on any failure, including a non-206 status.
            conn.disconnect()
        }
    }
}
