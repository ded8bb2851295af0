package app.chat

import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.WatchlistResponse
import com.gallavex.belvirel.data.models.WatchlistUpdateResponse
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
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

    /**
     * Puts [animeId] into [folder] (a status such as "watching"; "Remove" takes it off the
     * watchlist). Null when no session is stored; a failed request throws with the status.
     */
    suspend fun updateWatchlist(animeId: String, folder: String, anilistId: Int?, malId: Int?): WatchlistUpdateResponse? {
        val session = sessionStore.current() ?: return null
        val response = if (folder == "Remove") {
            httpClient.delete("${ApiConfig.baseUrl()}/watchlist/$animeId") { authorize(session) }
        } else {
            httpClient.post("${ApiConfig.baseUrl()}/watchlist") {
                authorize(session)
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject {
                    put("animeId", animeId)
                    put("folder", folder)
                    anilistId?.let { put("anilistId", it) }
                    malId?.let { put("malId", it) }
                }.toString())
            }
        }
        if (!response.status.isSuccess()) throw IllegalStateException("Watchlist update failed (${response.status.value})")
        return response.body()
    }
}
