/*
 * Syncs the library with the backend. sync needs a valid session and allows one call per minute
 * unless forced. It then posts to the library sync endpoint with the direction as a query
 * parameter. It returns true only on an HTTP success status, and any exception is logged and
 * reported as false.
 */
package app.chat

import com.gallavex.belvirel.data.models.BffLibrarySyncResponse
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.http.isSuccess
import kotlinx.datetime.Clock

class LibrarySyncService(
    val sessionStore: SessionStore,
    val httpClient: HttpClient,
) {
    var lastSyncTime: Long = 0L

    suspend fun sync(
        force: Boolean = false,
        direction: SyncDirection = SyncDirection.Merge,
    ): Boolean {
        val session = sessionStore.getSession() ?: return false
        if (!sessionStore.isValid(session)) return false
        val now = Clock.System.now().toEpochMilliseconds()
        // With lastSyncTime 100000 and now 130000, the gap is 30000. That is under 60000, so the
        // call returns false without making a request.
        if (!force && now - lastSyncTime < 60_000L) return false
        return try {
            val response = httpClient.post("${ApiConfig.baseUrl()}/library/sync") {
                ApiConfig.authorize(this, session)
                parameter("direction", direction.value)
            }
            if (!response.status.isSuccess()) {
                println("[LibrarySyncService] sync failed: HTTP ${response.status.value}")
                false
            } else {
                // This is set only on a success status, so a failed attempt can be retried at
                // once.
                lastSyncTime = now
                response.body<BffLibrarySyncResponse>()
                true
            }
        } catch (e: Exception) {
            println("[LibrarySyncService] sync error: ${e.message}")
            false
        }
    }
}
