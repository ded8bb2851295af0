/*
 * Sends one GET request for the latest-aired listing through the injected client and deserializes
 * the reply, so callers get either a response or null.
 */
package app.chat

import com.gallavex.belvirel.data.models.LatestAiredResponse
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url

internal class LatestAiredService(
    sessionStore: SessionStore,
    private val httpClient: HttpClient
) {
    /** Fetch the most recently aired episodes from /api/v1/home/latest-aired.
     *  lang and cursor are only sent when given; returns null on any error. */
    suspend fun fetchLatestAired(
        limit: Int,
        lang: String?,
        cursor: String?
    ): LatestAiredResponse? {
        return try {
            val response = httpClient.get {
                url(ApiConfig.url("https://api.reanime.to/api/v1/home/latest-aired"))
                if (lang != null) parameter("lang", lang)
                // limit is always sent, so the query never lacks it even when lang and cursor are
                // absent.
                parameter("limit", limit)
                if (cursor != null) parameter("cursor", cursor)
            }
            // Deserialization runs inside the try, so a body that does not match
            // LatestAiredResponse also ends in null.
            response.body<LatestAiredResponse>()
        } catch (e: Exception) {
            // Only the message reaches standard output, and the caller gets the same null for a
            // network failure and a malformed body.
            println("[LatestService] getLatestAired error: ${e.message}")
            null
        }
    }
}
