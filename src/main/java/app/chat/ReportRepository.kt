/*
 * Posts a stream report as a JSON body to the backend's /reports path, authorized with the stored
 * session, and returns whether the response status counts as success.
 */
package app.chat

import app.lambdas.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Reports a stream that does not play (the episode and its server) to the backend; true once it is taken. */
class ReportRepository(private val sessionStore: SessionStore, private val httpClient: HttpClient) {
    suspend fun sendReport(episodeId: Int, serverId: Int): Boolean {
        // When no session is stored, no request is sent.
        val session = sessionStore.getSession() ?: return false
        return try {
            httpClient.post(ApiConfig.baseUrl() + "/reports") {
                ApiConfig.authorize(this, session)
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject { put("episodeId", episodeId); put("serverId", serverId) }.toString())
            }.status.isSuccess()
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops; any other error, such
            // as a network failure, gives false.
            if (e is CancellationException) throw e
            false
        }
    }
}
