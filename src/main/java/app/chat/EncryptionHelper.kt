package app.chat

import io.ktor.client.request.get
import io.ktor.client.statement.readRawBytes
import io.ktor.http.isSuccess

/** Plain downloads of image bytes (avatar frames) through the app's HTTP client. */
object EncryptionHelper {
    /** The body of [url], or null on an error status, an empty body or a failed request. */
    suspend fun downloadBytes(url: String): ByteArray? = try {
        val response = AppHttpClient.instance.get(url)
        if (response.status.isSuccess()) response.readRawBytes().takeIf { it.isNotEmpty() } else null
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        null
    }
}
