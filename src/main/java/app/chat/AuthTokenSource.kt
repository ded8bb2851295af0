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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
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
        private const val LUNAR_ME = "https://lunaranime.example/api/user/me"
    }
}
