package app.chat

import com.gallavex.belvirel.data.models.UserSettings
import com.gallavex.belvirel.data.models.UserSettingsResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

/**
 * The account settings the backend keeps for the signed-in user (A11). Both calls return null when
 * signed out or when the request fails.
 */
class SettingsService(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
) {
    suspend fun getSettings(): UserSettings? {
        val session = sessionStore.getSession() ?: return null
        return read { httpClient.get("${ApiConfig.baseUrl()}/me/settings") { ApiConfig.authorize(this, session) } }
    }

    /** Saves [settings]; returns them as the backend stored them. */
    suspend fun updateSettings(settings: UserSettings): UserSettings? {
        val session = sessionStore.getSession() ?: return null
        return read {
            httpClient.put("${ApiConfig.baseUrl()}/me/settings") {
                ApiConfig.authorize(this, session)
                contentType(ContentType.Application.Json)
                // every field, those at their default too (the app client's Json): the backend keeps the stored value of a field left out
                setBody(AppHttpClient.json.encodeToString(UserSettings.serializer(), settings))
            }
        }
    }

    private suspend fun read(call: suspend () -> HttpResponse): UserSettings? =
        try {
            val response = call()
            if (!response.status.isSuccess()) null
            else SessionStore.json.decodeFromString(UserSettingsResponse.serializer(), response.bodyAsText()).settings
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            println("[SettingsService] error: ${e.message}")
            null
        }
}
