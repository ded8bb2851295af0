package app.extensions

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.readRawBytes
import io.ktor.http.isSuccess
import java.io.File

/** Downloads [url] into the file at [path] (the manager's extension and pack downloads); fails on an error status. */
suspend fun HttpClient.downloadTo(url: String, path: String) {
    val response = get(url)
    check(response.status.isSuccess()) { "Download failed: HTTP ${response.status.value}" }
    File(path).writeBytes(response.readRawBytes())
}
