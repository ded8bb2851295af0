/*
 * Reports watched episode time for XP and fetches the XP leaderboard over HTTP, returning each
 * outcome as a Result. Both methods read the session first and fail without sending a request if
 * there is none. They attach authorization through ApiConfig, and on a non-success status they try
 * to decode a BffErrorResponse for its display message, falling back to a fixed text. Coroutine
 * cancellation is rethrown, while other exceptions become failures.
 */
package app.chat

import com.gallavex.belvirel.data.models.BffErrorResponse
import com.gallavex.belvirel.data.models.WatchXpResponse
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

class XpService(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient
) {
    /**
     * This lenient parser is used only for error bodies, so extra fields in an error payload don't
     * make decoding fail and lose the server's message.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun reportWatchXp(
        episodeId: String,
        animeId: String,
        durationWatchedSeconds: Double
    ): Result<WatchXpResponse> {
        val session = sessionStore.getSession()
            ?: return Result.failure(IllegalStateException("Not signed in"))
        // Reported duration is never less than 60 seconds.
        val reportedDuration = maxOf(durationWatchedSeconds.toLong(), 60L)
        return try {
            val response: HttpResponse = httpClient.post(ApiConfig.baseUrl() + "/me/xp/watch") {
                ApiConfig.authorize(this, session)
                contentType(ContentType.Application.Json)
                // toLong truncates toward zero, so 125.9 seconds is sent as 125, while 12.0
                // seconds is raised to 60.
                setBody(WatchXpRequest(episodeId = episodeId, animeId = animeId, duration = reportedDuration))
            }
            if (response.status.isSuccess()) {
                Result.success(response.body<WatchXpResponse>())
            } else {
                // If reading the body throws or it is not a valid error object, runCatching yields
                // the fixed default message instead.
                val msg = runCatching { json.decodeFromString(BffErrorResponse.serializer(), response.bodyAsText()).displayMessage() }
                    .getOrDefault("Failed to report watch XP")
                Result.failure(Exception(msg))
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation propagating; without it, the generic catch below would
            // turn a cancelled coroutine into an ordinary failure.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getLeaderboard(limit: Int): Result<LevelLeaderboardResponse> {
        val session = sessionStore.getSession()
            ?: return Result.failure(IllegalStateException("Not signed in"))
        return try {
            // limit is placed into the query string unchanged; no range check happens here.
            val response: HttpResponse = httpClient.get(ApiConfig.baseUrl() + "/leaderboard/xp?limit=$limit") {
                ApiConfig.authorize(this, session)
            }
            if (response.status.isSuccess()) {
                Result.success(response.body<LevelLeaderboardResponse>())
            } else {
                val msg = runCatching { json.decodeFromString(BffErrorResponse.serializer(), response.bodyAsText()).displayMessage() }
                    .getOrDefault("Failed to load leaderboard")
                Result.failure(Exception(msg))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
