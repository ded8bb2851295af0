package app.player2

import java.net.HttpURLConnection

/** Downloads a stream in byte ranges ([RangeChunkFetcher] fetches one range). */
class RangeDownloader {
    companion object {
        /** Sends the stream's request headers ([RequestOptions.headers]) with [conn]. */
        @JvmStatic
        fun copyHeadersTo(conn: HttpURLConnection, options: RequestOptions) {
            options.headers.forEach { (name, value) -> conn.setRequestProperty(name, value) }
        }
    }
}

/** The request headers a stream needs (Referer, User-Agent …). */
class RequestOptions(val headers: Map<String, String>)
