package app.chat

import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.WatchlistResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess

/**
 * The signed-in user's watchlist on the backend. [getWatchlist] reads one page: null when no
 * session is stored; a failed request throws with the status.
 */
class WatchlistRepository(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
) {
    suspend fun getWatchlist(limit: Int, offset: Int): WatchlistResponse? {
        val session = sessionStore.current() ?: return null
        val response = httpClient.get("${ApiConfig.baseUrl()}/watchlist") {
            authorize(session)
            parameter("limit", limit)
            parameter("offset", offset)
        }
        if (!response.status.isSuccess()) throw IllegalStateException("Watchlist request failed (${response.status.value})")
        return response.body()
    }
}
