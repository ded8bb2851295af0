package app.chat

import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The tracker accounts behind the stored tokens: who the AniList and MyAnimeList tokens in
 * [settingsRepository] belong to. Each lookup returns null when no token is stored or the tracker
 * does not answer.
 */
class AuthTokenSource(
    private val httpClient: HttpClient,
    private val sessionStore: SessionStore,
    private val settingsRepository: SettingsRepository,
    private val integrationsSync: IntegrationsSync,
) {
    /** The AniList user name of the stored AniList token. */
    suspend fun readAnilistToken(): String? {
        val token = settingsRepository.anilistAccessToken()?.takeIf { it.isNotBlank() } ?: return null
        val body = read("AniList viewer") {
            httpClient.post(ApiConfig.url(ANILIST_GRAPHQL)) {
                bearerAuth(token)
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject { put("query", "query { Viewer { id name } }") }.toString())
            }
        } ?: return null
        return (body["data"] as? JsonObject)?.get("Viewer")?.jsonObject?.get("name")?.jsonPrimitive?.contentOrNull
    }

    /** The MyAnimeList user name of the stored MyAnimeList token. */
    suspend fun readMalToken(): String? {
        val token = settingsRepository.malAccessToken()?.takeIf { it.isNotBlank() } ?: return null
        val body = read("MyAnimeList user") { httpClient.get(ApiConfig.url(MAL_ME)) { bearerAuth(token) } } ?: return null
        return body["name"]?.jsonPrimitive?.contentOrNull
    }

    /**
     * The LunarAnime account of [token] (just handed back by the LunarAnime sign-in), or null. No file names the
     * LunarAnime profile address: [LUNAR_ME] is a placeholder, answered by the stand-in's server like every host.
     */
    suspend fun lunarProfile(token: String): LunarProfile? {
        val body = read("LunarAnime user") { httpClient.get(ApiConfig.url(LUNAR_ME)) { bearerAuth(token) } } ?: return null
        val user = (body["user"] as? JsonObject) ?: body
        val username = user["username"]?.jsonPrimitive?.contentOrNull ?: return null
        val userId = (user["id"] ?: user["userId"])?.jsonPrimitive?.contentOrNull ?: return null
        return LunarProfile(username, userId)
    }

    /** The stored access token of a tracker: "mal", "anilist" or "lunar"; null for any other or none stored. */
    suspend fun fetchToken(provider: String?): String? = when (provider?.lowercase()) {
        "mal", "myanimelist" -> settingsRepository.malAccessToken()
        "anilist" -> settingsRepository.anilistAccessToken()
        "lunar", "lunaranime" -> settingsRepository.lunarAccessToken()
        else -> null
    }?.takeIf { it.isNotBlank() }

    // ---- the tracker lists (library imports) ----

    /** Every anime on the AniList list of the stored token's account; a failure when none is stored or AniList refuses. */
    suspend fun fetchAniListLibrary(): Result<List<Job>> = runCatching {
        val token = settingsRepository.anilistAccessToken()?.takeIf { it.isNotBlank() } ?: error("AniList is not connected")
        val viewerId = anilist(token, "query { Viewer { id name } }", JsonObject(emptyMap()))["Viewer"]!!.jsonObject["id"]!!.jsonPrimitive.int
        val data = anilist(token, ANILIST_LIST_QUERY, buildJsonObject { put("userId", viewerId) })
        data["MediaListCollection"]!!.jsonObject["lists"]!!.jsonArray.flatMap { it.jsonObject["entries"]!!.jsonArray }.map { element ->
            val entry = element.jsonObject
            val media = entry["media"] as? JsonObject
            val title = media?.get("title") as? JsonObject
            val mediaId = entry["mediaId"]!!.jsonPrimitive.int
            Job(
                mediaId,
                title?.get("english")?.jsonPrimitive?.contentOrNull ?: title?.get("romaji")?.jsonPrimitive?.contentOrNull,
                entry["status"]?.jsonPrimitive?.contentOrNull ?: "CURRENT",
                media?.get("idMal")?.jsonPrimitive?.intOrNull,
                mediaId,
            )
        }
    }

    /** Every anime on the MyAnimeList list of the stored token's account; a failure when none is stored or MAL refuses. */
    suspend fun fetchMalLibrary(): Result<List<Job>> = runCatching {
        val token = settingsRepository.malAccessToken()?.takeIf { it.isNotBlank() } ?: error("MyAnimeList is not connected")
        // MyAnimeList hands the list out by pages (1000 entries at most); paging.next names the one after.
        var page: String? = ApiConfig.url("$MAL_ME/animelist?fields=list_status&limit=1000")
        val entries = ArrayList<Job>()
        while (page != null) {
            val response = httpClient.get(page) { bearerAuth(token) }
            val body = SessionStore.json.parseToJsonElement(response.bodyAsText()).jsonObject
            if (!response.status.isSuccess()) {
                error(body["message"]?.jsonPrimitive?.contentOrNull ?: "HTTP ${response.status.value}")
            }
            entries += body["data"]!!.jsonArray.map { element ->
                val node = element.jsonObject["node"]!!.jsonObject
                val malId = node["id"]!!.jsonPrimitive.int
                Job(
                    malId,
                    node["title"]?.jsonPrimitive?.contentOrNull,
                    (element.jsonObject["list_status"] as? JsonObject)?.get("status")?.jsonPrimitive?.contentOrNull ?: "watching",
                    malId,
                    null,
                )
            }
            page = (body["paging"] as? JsonObject)?.get("next")?.jsonPrimitive?.contentOrNull?.let { ApiConfig.url(it) }
        }
        entries
    }

    /** The anime on the LunarAnime watchlist of the stored LunarAnime token; throws when none is stored or LunarAnime refuses. */
    suspend fun fetchWatchlist(): List<LunarWatchlistItem> {
        val body = lunar { token -> httpClient.get(ApiConfig.url(LUNAR_WATCHLIST)) { bearerAuth(token) } }
        return SessionStore.json.decodeFromJsonElement(LunarWatchlistResponse.serializer(), body).anime
            .map { SessionStore.json.decodeFromJsonElement(LunarWatchlistItem.serializer(), it) }
    }

    /** Adds [slug] to the LunarAnime watchlist of the stored token; throws when none is stored or LunarAnime refuses. */
    suspend fun addToWatchlist(slug: String, title: String?) {
        lunar { token ->
            httpClient.post(ApiConfig.url(LUNAR_WATCHLIST)) {
                bearerAuth(token)
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject { put("slug", slug); put("title", title) }.toString())
            }
        }
    }

    private suspend fun lunar(call: suspend (String) -> HttpResponse): JsonObject {
        val token = settingsRepository.lunarAccessToken()?.takeIf { it.isNotBlank() } ?: error("LunarAnime is not connected")
        val response = call(token)
        val body = SessionStore.json.parseToJsonElement(response.bodyAsText()).jsonObject
        if (!response.status.isSuccess()) error(body["message"]?.jsonPrimitive?.contentOrNull ?: "HTTP ${response.status.value}")
        return body
    }

    /** Whether MyAnimeList still accepts the stored token (its user lookup answers). */
    suspend fun isTokenValid(): Boolean = readMalToken() != null

    /** The data of one AniList GraphQL call; AniList's error message when it refuses. */
    private suspend fun anilist(token: String, query: String, variables: JsonObject): JsonObject {
        val response = httpClient.post(ApiConfig.url(ANILIST_GRAPHQL)) {
            bearerAuth(token)
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject { put("query", query); put("variables", variables) }.toString())
        }
        val body = SessionStore.json.parseToJsonElement(response.bodyAsText()).jsonObject
        if (!response.status.isSuccess()) {
            val message = (body["errors"] as? JsonArray)?.firstOrNull()?.jsonObject?.get("message")?.jsonPrimitive?.contentOrNull
            error(message ?: "HTTP ${response.status.value}")
        }
        return body["data"]!!.jsonObject
    }

    private suspend fun read(label: String, call: suspend () -> HttpResponse): JsonObject? =
        try {
            val response = call()
            if (response.status.isSuccess()) SessionStore.json.parseToJsonElement(response.bodyAsText()).jsonObject
            else null.also { println("[AuthTokenSource] $label: HTTP ${response.status.value}") }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            println("[AuthTokenSource] $label error: ${e.message}")
            null
        }

    companion object {
        private const val ANILIST_GRAPHQL = "https://graphql.anilist.co"
        private const val MAL_ME = "https://api.myanimelist.net/v2/users/@me"
        private const val ANILIST_LIST_QUERY = "query (${'$'}userId: Int) { MediaListCollection(userId: ${'$'}userId, type: ANIME) " +
            "{ lists { entries { mediaId status progress media { idMal title { romaji english } } } } } }"
        private const val LUNAR_ME = "https://lunaranime.example/api/user/me"
        private const val LUNAR_WATCHLIST = "https://lunaranime.example/api/user/watchlist"
    }
}
