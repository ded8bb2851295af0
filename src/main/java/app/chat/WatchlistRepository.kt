package app.chat

import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.WatchlistResponse
import com.gallavex.belvirel.data.models.WatchlistUpdateResponse
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.http.isSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The signed-in user's watchlist on the backend. Reads return null when no session is stored; a
 * failed request throws with the status. Writes go through [updateWatchlist]: the status names a
 * folder ("WATCHING", "PLANNING" ...), and "Remove" takes the anime off the list.
 */
class WatchlistRepository(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
) {
    suspend fun getWatchlist(limit: Int, offset: Int = 0): WatchlistResponse? = fetchPage(limit, offset, null, null)

    /** One page of the watchlist, only [folder] when set, in [sort] order (the server's default when null). */
    suspend fun fetchPage(perPage: Int, offset: Int, folder: String?, sort: String?): WatchlistResponse? {
        val session = sessionStore.current() ?: return null
        val response = httpClient.get("${ApiConfig.baseUrl()}/watchlist") {
            authorize(session)
            parameter("limit", perPage)
            parameter("offset", offset)
            folder?.let { parameter("folder", it) }
            sort?.let { parameter("sort", it) }
        }
        if (!response.status.isSuccess()) throw IllegalStateException("Watchlist request failed (${response.status.value})")
        return response.body()
    }

    /** [fetchPage] for the Java continuation, which hands its continuation third. */
    fun syncWatchlist(perPage: Int, offset: Int, continuation: Continuation<Any?>, folder: String?, sort: String?): Any? =
        suspend { fetchPage(perPage, offset, folder, sort) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Puts [animeId] in the folder [status] names ("Remove" deletes it); null without a session or when it is not saved
     * (refused, or the server out of reach): the watch screen's move (WatchInfoLoader) then keeps the folder it showed.
     */
    suspend fun updateWatchlist(animeId: String, status: String, anilistId: Int?, malId: Int?): WatchlistUpdateResponse? =
        try {
            if (status == "Remove") update(animeId, anilistId, malId, true)
            else save(UpdateWatchlistRequest(animeId, status, anilistId = anilistId, malId = malId))
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            null
        }

    /** Adds an imported tracker entry in the folder [status] names; null when it is not saved (the importers count it failed and go on). */
    suspend fun addEntry(animeId: String, status: String, anilistId: Int?, malId: Int?): WatchlistUpdateResponse? =
        updateWatchlist(animeId, status, anilistId, malId)

    suspend fun updateEntry(animeId: String, anilistId: Int?, malId: Int?, remove: Boolean): WatchlistUpdateResponse? =
        update(animeId, anilistId, malId, remove)

    /**
     * With [remove] deletes [animeId]'s entry; otherwise links the tracker ids to it, keeping its
     * folder.
     */
    suspend fun update(animeId: String?, anilistId: Int?, malId: Int?, remove: Boolean): WatchlistUpdateResponse? {
        val id = animeId ?: return null
        val session = sessionStore.current() ?: return null
        if (!remove) {
            val current = httpClient.get("${ApiConfig.baseUrl()}/watchlist/${id.encodeURLPathPart()}") { authorize(session) }
            if (!current.status.isSuccess()) throw IllegalStateException("Watchlist request failed (${current.status.value})")
            val folder = current.body<WatchlistUpdateResponse>().entry?.effectiveFolder ?: "planning"
            return save(UpdateWatchlistRequest(id, folder, anilistId = anilistId, malId = malId))
        }
        val response = httpClient.delete("${ApiConfig.baseUrl()}/watchlist/${id.encodeURLPathPart()}") { authorize(session) }
        if (!response.status.isSuccess()) throw IllegalStateException("Watchlist remove failed (${response.status.value})")
        return response.body()
    }

    private suspend fun save(request: UpdateWatchlistRequest): WatchlistUpdateResponse? {
        val session = sessionStore.current() ?: return null
        val response = httpClient.post("${ApiConfig.baseUrl()}/watchlist") {
            authorize(session)
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        if (!response.status.isSuccess()) throw IllegalStateException("Watchlist update failed (${response.status.value})")
        return response.body()
    }
}
