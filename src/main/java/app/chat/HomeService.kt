/*
 * Reads home-screen data, continue-watching pages, recommendations and top and trending lists
 * through a Ktor client, and deletes continue-watching entries. The watch endpoints take the
 * session from sessionStore. The home call adds a bearer token only when a session exists, and the
 * other reads send no session. Failures are printed and become null, false or an empty list. The
 * exception is removeContinueWatchingEntry, which throws. fetchHomeData keeps its last success in
 * cachedHomeData, and a call with refresh false returns that cached value.
 */
package app.chat

import com.gallavex.belvirel.data.models.ContinueWatchingItem
import com.gallavex.belvirel.data.models.ContinueWatchingResponse
import com.gallavex.belvirel.data.models.HomeData
import com.gallavex.belvirel.data.models.RecommendationItem
import com.gallavex.belvirel.data.models.RecommendationsResponse
import com.gallavex.belvirel.data.models.TopAnimeResponse
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import kotlinx.serialization.Serializable
import kotlinx.coroutines.coroutineScope

class HomeService(
    val sessionStore: SessionStore,
    val httpClient: HttpClient,
) {

    /**
     * This is written only after a successful home fetch, so a failed fetch leaves the previous
     * value in place.
     */
    var cachedHomeData: HomeData? = null

    suspend fun deleteContinueWatching(animeId: String, episodeId: String): Boolean {
        // Without a session no request is sent.
        val session = sessionStore.getSession() ?: return false
        return try {
            httpClient.delete(ApiConfig.baseUrl() + "/watch/continue/" + animeId + "/" + episodeId) {
                ApiConfig.applySession(this, session)
            }
            // True means only that delete did not throw, because the response status is not
            // checked here.
            true
        } catch (e: Exception) {
            println("[HomeService] deleteContinueWatching error: " + e.message)
            false
        }
    }

    /**
     * Passing true always skips the cache and overwrites it on success.
     */
    suspend fun refreshHomeData(): HomeData? = coroutineScope {
        fetchHomeData(true)
    }

    suspend fun fetchContinueWatchingPage(
        limit: Int,
        offset: Int = 0,
        latestPerAnime: Boolean = false,
    ): ContinueWatchingResponse? {
        val session = sessionStore.getSession() ?: return null
        return try {
            httpClient.get(ApiConfig.baseUrl() + "/watch/continue") {
                ApiConfig.applySession(this, session)
                parameter("limit", limit)
                // An offset of 0 is left out. For example, limit 20 with offset 0 sends only
                // limit=20, and offset 40 adds offset=40.
                if (offset > 0) {
                    parameter("offset", offset)
                }
                if (latestPerAnime) {
                    parameter("latestPerAnime", true)
                }
            }.body<ContinueWatchingResponse>()
        } catch (e: Exception) {
            println("[HomeService] fetchContinueWatchingPage error: " + e.message)
            null
        }
    }

    /** One page of the watch progress (continue watching), as [DelayedFetch] pages through it. */
    suspend fun fetchProgress(limit: Int, offset: Int): ContinueWatchingResponse? = fetchContinueWatchingPage(limit, offset)

    suspend fun fetchContinueWatching(limit: Int): List<ContinueWatchingItem> {
        // This asks for the first page with latestPerAnime set, and a null response becomes an
        // empty list.
        val response = fetchContinueWatchingPage(limit, latestPerAnime = true)
        return response?.data ?: emptyList()
    }

    suspend fun fetchHomeData(refresh: Boolean): HomeData? {
        if (!refresh) {
            // A cached value, even a stale one, is returned without a request.
            cachedHomeData?.let { return it }
        }
        return try {
            val session = sessionStore.getSession()
            val homeData = httpClient.get(ApiConfig.url("https://api.reanime.to/api/v1/home")) {
                // Without a session the request goes out with no Authorization header.
                if (session != null) {
                    header("Authorization", "Bearer " + session.token)
                }
            }.body<HomeData>()
            cachedHomeData = homeData
            homeData
        } catch (e: Exception) {
            println("[HomeService] fetchHomeData error: " + e.message)
            null
        }
    }

    suspend fun fetchRecommendations(animeId: String): RecommendationsResponse? {
        return try {
            httpClient.get(ApiConfig.url("https://api.reanime.to/api/v1/anime/" + animeId + "/recommendations"))
                .body<RecommendationsResponse>()
        } catch (e: Exception) {
            println("[HomeService] fetchRecommendations error: " + e.message)
            null
        }
    }

    suspend fun fetchTopAnime(period: String, limit: Int): TopAnimeResponse? {
        return try {
            // Both period and limit are always sent.
            httpClient.get(ApiConfig.url("https://api.reanime.to/api/v1/top/anime")) {
                parameter("period", period)
                parameter("limit", limit)
            }.body<TopAnimeResponse>()
        } catch (e: Exception) {
            println("[HomeService] fetchTopAnime error: " + e.message)
            null
        }
    }

    /** The top list of the period [filter] ("week" ...), as the home rows ask for it. */
    suspend fun fetchTopAnime(limit: Int, filter: String): TopAnimeResponse? = fetchTopAnime(filter, limit)

    /**
     * The catalog sorted by trend; null on any error.
     */
    suspend fun fetchTrending(limit: Int = 20): TrendingPage? {
        return try {
            // The trending list comes from the search endpoint, sorted by TRENDING_DESC.
            httpClient.get(ApiConfig.url("https://api.reanime.to/api/v1/search")) {
                parameter("sort", "TRENDING_DESC")
                parameter("limit", limit)
            }.body<TrendingPage>()
        } catch (e: Exception) {
            println("[HomeService] fetchTrending error: " + e.message)
            null
        }
    }

    /**
     * Unlike deleteContinueWatching this throws when nothing was removed (no session, an error
     * status or a failed call), so the caller can put the entry back.
     */
    suspend fun removeContinueWatchingEntry(animeId: String, episodeId: String) {
        // This path throws, where deleteContinueWatching would return false instead.
        val session = sessionStore.getSession() ?: throw IllegalStateException("Not signed in")
        val response = httpClient.delete(ApiConfig.baseUrl() + "/watch/continue/" + animeId + "/" + episodeId) {
            ApiConfig.applySession(this, session)
        }
        // Any non-2xx status throws, for example "HTTP 404". A network failure from delete also
        // propagates.
        if (!response.status.isSuccess()) throw IllegalStateException("HTTP " + response.status.value)
    }
}

/** One page of trending anime. */
@Serializable
class TrendingPage(val results: List<RecommendationItem> = emptyList())
