package app.chat

import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.AnimeThemesResponse
import com.gallavex.belvirel.data.models.BatchScrapeResponse
import com.gallavex.belvirel.data.models.EpisodeListResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * An anime's details, episodes and streams from the catalog API, and the watch progress the player
 * reports to the backend. Every call returns null when the request fails.
 */
class AnimeDetailsRepository(
    private val httpClient: HttpClient,
    private val sessionStore: SessionStore,
) {
    private val json = SessionStore.json
    private val cache = HashMap<String, AnimeDetails>()

    private fun catalog(path: String) = ApiConfig.url("https://api.reanime.to/api/v1/anime/$path")

    /** The details of [animeId] (id, AniList or MAL id); kept after the first load unless [forceRefresh]. */
    suspend fun getAnimeDetails(animeId: String, forceRefresh: Boolean = false): AnimeDetails? {
        if (!forceRefresh) cache[animeId]?.let { return it }
        val session = sessionStore.getSession()
        return fetch(animeId) {
            request(AnimeDetails.serializer(), "getAnimeDetails") {
                httpClient.get(catalog(animeId)) { session?.let { ApiConfig.authorize(this, it) } }
            }
        }
    }

    /** Loads the details kept under [key] (its frame, AnimeDetailsFetchContinuation, keeps the key) and keeps what came. */
    suspend fun fetch(key: String, load: suspend () -> AnimeDetails?): AnimeDetails? = load()?.also { cache[key] = it }

    suspend fun fetchDetails(animeId: String): AnimeDetails? = getAnimeDetails(animeId)

    /** Loads (and keeps) the details of [animeId] ahead of the details screen. */
    suspend fun load(animeId: String): AnimeDetails? = getAnimeDetails(animeId)

    /** The openings and endings of the anime with AniList id [anilistId]. */
    suspend fun fetchThemes(anilistId: Int): AnimeThemesResponse? =
        request(AnimeThemesResponse.serializer(), "fetchThemes") { httpClient.get(catalog("$anilistId/themes")) }

    suspend fun fetchEpisodes(animeId: String, limit: Int = 100, offset: Int = 0): EpisodeListResponse? =
        request(EpisodeListResponse.serializer(), "fetchEpisodes") {
            httpClient.get(catalog("$animeId/episodes")) {
                parameter("limit", limit)
                parameter("offset", offset)
            }
        }

    /** The sub and dub streams of one episode from [server] (the first server when null). */
    suspend fun fetchBatchStreams(animeId: String, episodeNumber: Int, server: String?): BatchScrapeResponse? =
        request(BatchScrapeResponse.serializer(), "fetchBatchStreams") {
            httpClient.get(catalog("$animeId/episodes/$episodeNumber/batch")) { server?.let { parameter("server", it) } }
        }

    /** The sub and dub streams of one episode, found by MAL id. */
    suspend fun batchScrape(malId: Int, episodeNumber: Int, query: String?, server: String?): BatchScrapeResponse? =
        fetchBatchStreams(malId.toString(), episodeNumber, server)

    /**
     * Reports the watch progress of one episode to the backend; null when signed out or when the
     * backend does not take it, so the caller keeps its offline copy.
     */
    suspend fun fetchEpisodeSource(
        animeId: String,
        anilistId: Int?,
        malId: Int?,
        episodeId: String,
        currentTime: Double,
        duration: Double,
        server: String?,
        language: String?,
    ): ProgressSaveResponse? {
        val session = sessionStore.getSession() ?: return null
        val payload = buildJsonObject {
            put("animeId", animeId)
            anilistId?.let { put("anilistId", it) }
            malId?.let { put("malId", it) }
            put("episodeId", episodeId)
            episodeId.substringAfterLast('-').toIntOrNull()?.let { put("episodeNumber", it) }
            put("currentTime", currentTime)
            put("duration", duration)
            server?.let { put("server", it) }
            language?.let { put("language", it) }
        }
        return request(ProgressSaveResponse.serializer(), "saveProgress") {
            httpClient.post("${ApiConfig.baseUrl()}/watch/progress") {
                ApiConfig.authorize(this, session)
                contentType(ContentType.Application.Json)
                setBody(payload.toString())
            }
        }
    }

    suspend fun fetchDetails(
        animeId: String,
        anilistId: Int?,
        malId: Int?,
        episodeId: String,
        currentTime: Double,
        duration: Double,
        server: String?,
        language: String?,
    ): ProgressSaveResponse? = fetchEpisodeSource(animeId, anilistId, malId, episodeId, currentTime, duration, server, language)

    /** The progress report under the names the watch screen uses ([episode] is the episode id). */
    suspend fun saveWatchProgress(
        animeId: String,
        anilistId: Int?,
        malId: Int?,
        episode: String,
        watchTime: Double,
        duration: Double,
        title: String,
        episodeTitle: String,
    ): ProgressSaveResponse? = fetchEpisodeSource(animeId, anilistId, malId, episode, watchTime, duration, null, null)

    private suspend fun <T> request(serializer: KSerializer<T>, label: String, call: suspend () -> HttpResponse): T? =
        try {
            val response = call()
            if (response.status.isSuccess()) json.decodeFromString(serializer, response.bodyAsText())
            else null.also { println("[AnimeDetailsRepository] $label: HTTP ${response.status.value}") }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            println("[AnimeDetailsRepository] $label error: ${e.message}")
            null
        }
}

/** The backend's answer to a progress report; [reward] is set when finishing the episode earned berries. */
@Serializable
data class ProgressSaveResponse(val success: Boolean = false, val reward: ProgressReward? = null)

@Serializable
data class ProgressReward(val granted: Boolean = false, val amount: Int = 0)
