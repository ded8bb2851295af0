/*
 * Answers every feature call with an immediate failed Result, never touching the session store or
 * HTTP client; only error-body parsing does real work.
 */
package app.chat

import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.BffErrorResponse
import kotlinx.serialization.json.Json

class DisabledFeatureBffClient(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient
) {
    /**
     * Unknown keys are ignored so error bodies carrying extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // Falls back to the raw body, or a generic message when the body is blank.
    fun parseErrorMessage(body: String): String {
        // Any decode exception becomes null, so a plain-text body falls through to the raw-body
        // branch.
        return runCatching { json.decodeFromString<BffErrorResponse>(body).error }.getOrNull()
            ?: body.ifBlank { "Request failed" }
    }

    @JvmName("getLeaderboard")
    suspend fun getLeaderboard(): Result<XpLeaderboardResponse> = Result.failure(IllegalStateException("Feature disabled"))

    suspend fun getWatchlist(): Result<LunarWatchlistResponse> = Result.failure(IllegalStateException("Feature disabled"))

    suspend fun getStatus(): Result<RealtimeStatus> = Result.failure(IllegalStateException("Feature disabled"))
}
