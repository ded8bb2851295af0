/*
 * Keeps tracker and Discord credentials in step between the local settings store and the server's
 * /me/integrations endpoint. Outgoing changes go through patchIntegrations as JSON PATCH bodies.
 * Those bodies come from one of three sources: a full snapshot from loadLocalPayload, a lone
 * Discord token, or fixed null-valued JSON that clears a single service. restoreIntegrations reads
 * the server copy and applies it locally through pushTokens. If that would drop an access token
 * held locally, it pushes local state back instead. Each network entry point first needs a current
 * session that SessionStore.isUsable accepts, and returns false when there is none or the request
 * fails.
 */
package app.chat

import app.download.MediaHelper
import com.gallavex.belvirel.data.models.BffIntegrationsPayload
import com.gallavex.belvirel.data.models.BffIntegrationsResponse
import com.gallavex.belvirel.data.models.SessionInfo
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

class IntegrationsSync(
    private val httpClient: HttpClient,
    private val sessionStore: SessionStore,
    private val settingsStore: SettingsRepository,
) {
    /**
     * Used here only to encode payloads. Because encodeDefaults is not enabled, properties left at
     * their declared defaults are omitted from the JSON.
     */
    private val scope = Json { ignoreUnknownKeys = true }

    /**
     * A stored expiry of zero or less becomes null, so it is sent as absent rather than as a zero
     * timestamp. trackerAutoSync takes the first value emitted by statusFlow and suspends until
     * one is available.
     */
    suspend fun loadLocalPayload(): BffIntegrationsPayload {
        return BffIntegrationsPayload(
            malAccessToken = settingsStore.malAccessToken(),
            malRefreshToken = settingsStore.malRefreshToken(),
            malExpiresAt = settingsStore.malExpiresAt().takeIf { it > 0L },
            malUsername = settingsStore.malUsername(),
            anilistAccessToken = settingsStore.anilistAccessToken(),
            anilistExpiresAt = settingsStore.anilistExpiresAt().takeIf { it > 0L },
            anilistUsername = settingsStore.anilistUsername(),
            lunarAccessToken = settingsStore.lunarAccessToken(),
            lunarRefreshToken = settingsStore.lunarRefreshToken(),
            lunarExpiresAt = settingsStore.lunarExpiresAt().takeIf { it > 0L },
            lunarUsername = settingsStore.lunarUsername(),
            lunarUserId = settingsStore.lunarUserId(),
            trackerAutoSync = settingsStore.statusFlow.first(),
        )
    }

    /**
     * Handles MAL, AniList and Lunar independently. A missing or blank access token clears that
     * service's local session. The Lunar block can return early, so it has to stay last.
     */
    suspend fun pushTokens(payload: BffIntegrationsPayload) {
        // A missing trackerAutoSync value leaves the local setting unchanged.
        payload.trackerAutoSync?.let { settingsStore.setTrackerAutoSync(it) }

        val malToken = payload.malAccessToken?.trim().orEmpty()
        if (malToken.isEmpty()) {
            settingsStore.clearMalSession()
        } else {
            val refresh = payload.malRefreshToken?.trim().orEmpty()
            val expiresAt = payload.malExpiresAt ?: 0L
            // MAL keeps the absolute expiry. With no expiry, only the access token is saved and
            // the refresh token is not written.
            if (expiresAt > 0L) {
                settingsStore.setMalTokens(malToken, refresh, expiresAt)
            } else {
                settingsStore.setMalToken(malToken)
            }
            // Only overwrite the username when the server sent one.
            payload.malUsername?.trim()?.takeIf { it.isNotEmpty() }?.let { settingsStore.setMalUsername(it) }
        }

        val aniToken = payload.anilistAccessToken?.trim().orEmpty()
        if (aniToken.isEmpty()) {
            settingsStore.clearAnilistSession()
        } else {
            val expiresAt = payload.anilistExpiresAt ?: 0L
            // AniList is stored as remaining seconds. An expiresAt 90,500 ms ahead of nowMillis
            // gives 90. A time already past is clamped to 0, the same value used when no expiry is
            // known.
            val expiresInSeconds = if (expiresAt > 0L) {
                ((expiresAt - MediaHelper.nowMillis()) / 1000).coerceAtLeast(0L)
            } else 0L
            settingsStore.setAnilistToken(aniToken, expiresInSeconds)
            payload.anilistUsername?.trim()?.takeIf { it.isNotEmpty() }?.let { settingsStore.setAnilistUsername(it) }
        }

        val lunarToken = payload.lunarAccessToken?.trim().orEmpty()
        if (lunarToken.isEmpty()) {
            settingsStore.clearLunarSession()
            // Returning here also skips the Lunar identity update below.
            return
        }

        val lunarRefresh = payload.lunarRefreshToken?.trim().orEmpty()
        val lunarExpiresAt = payload.lunarExpiresAt ?: 0L
        // Same conversion as AniList: the millisecond difference is divided by 1000 and clamped at
        // 0.
        val lunarExpiresInSeconds = if (lunarExpiresAt > 0L) {
            ((lunarExpiresAt - MediaHelper.nowMillis()) / 1000L).coerceAtLeast(0L)
        } else {
            0L
        }
        settingsStore.saveLunarTokens(
            accessToken = lunarToken,
            refreshToken = lunarRefresh,
            expiresIn = lunarExpiresInSeconds,
        )

        val lunarUsername = payload.lunarUsername?.trim().orEmpty()
        val lunarUserId = payload.lunarUserId?.trim().orEmpty()
        // The identity is written when either part is present. The missing part is passed as an
        // empty string rather than kept from before.
        if (lunarUsername.isNotEmpty() || lunarUserId.isNotEmpty()) {
            settingsStore.setLunarIdentity(
                username = lunarUsername,
                userId = lunarUserId,
            )
        }
    }

    suspend fun pushLocalIntegrations(): Boolean {
        val info = sessionStore.currentSession() ?: return false
        if (!SessionStore.isUsable(info)) return false
        // Sends the whole local snapshot. The boolean result is whatever patchIntegrations
        // reports.
        return patchIntegrations(info, scope.encodeToString(BffIntegrationsPayload.serializer(), loadLocalPayload()))
    }

    suspend fun pushDiscordToken(token: String): Boolean {
        val info = sessionStore.currentSession() ?: return false
        if (!SessionStore.isUsable(info)) return false
        return patchIntegrations(info, scope.encodeToString(
            BffIntegrationsPayload.serializer(),
            BffIntegrationsPayload(discordToken = token),
        ))
    }

    suspend fun clearAnilist(): Boolean {
        val info = sessionStore.currentSession() ?: return false
        if (!SessionStore.isUsable(info)) return false
        // Hand-written JSON with explicit nulls, so the server receives exactly these keys set to
        // null. The local AniList session is not touched by this call.
        return patchIntegrations(
            info,
            "{\"anilistAccessToken\":null,\"anilistExpiresAt\":null,\"anilistUsername\":null,\"anilistId\":null}",
        )
    }

    suspend fun clearDiscord(): Boolean {
        val info = sessionStore.currentSession() ?: return false
        if (!SessionStore.isUsable(info)) return false
        // Only the Discord key is sent, so other integrations on the server are unaffected.
        return patchIntegrations(info, "{\"discordToken\":null}")
    }

    suspend fun clearLunar(): Boolean {
        val info = sessionStore.currentSession() ?: return false
        if (!SessionStore.isUsable(info)) return false
        // Lists every Lunar field, including lunarUserId, so the server drops the whole identity.
        return patchIntegrations(
            info,
            "{\"lunarAccessToken\":null,\"lunarRefreshToken\":null,\"lunarExpiresAt\":null,\"lunarUserId\":null,\"lunarUsername\":null}",
        )
    }

    suspend fun clearMal(): Boolean {
        val info = sessionStore.currentSession() ?: return false
        if (!SessionStore.isUsable(info)) return false
        // MAL also sends malId, which loadLocalPayload never includes.
        return patchIntegrations(
            info,
            "{\"malAccessToken\":null,\"malRefreshToken\":null,\"malExpiresAt\":null,\"malUsername\":null,\"malId\":null}",
        )
    }

    /**
     * Pulls the BFF integrations and writes them into the local [settingsStore].
     * If the server lacks a token that is stored locally, the local integrations are
     * pushed back via [pushLocalIntegrations] instead. Returns false when there is no
     * usable session or the request fails.
     */
    suspend fun restoreIntegrations(): Boolean {
        val info = sessionStore.currentSession() ?: return false
        if (!SessionStore.isUsable(info)) return false
        return try {
            val response = httpClient.get("${ApiConfig.baseUrl()}/me/integrations") {
                ApiConfig.applySession(this, info)
            }
            // Any non-2xx status counts as a failed restore, and nothing is written locally.
            if (!response.status.isSuccess()) {
                println("[IntegrationsSync] restore failed: HTTP ${response.status.value}")
                return false
            }
            // Decoding errors are caught by the handler below and also yield false.
            val payload = response.body<BffIntegrationsResponse>().integrations

            // Overwriting a locally stored token with a missing server token would
            // disconnect the user, so keep the local credentials and re-push them instead.
            val hasLocalMal = !settingsStore.malAccessToken().isNullOrBlank()
            val hasLocalAnilist = !settingsStore.anilistAccessToken().isNullOrBlank()
            val hasLocalLunar = !settingsStore.lunarAccessToken().isNullOrBlank()
            val serverWouldWipeMal = hasLocalMal && payload.malAccessToken.isNullOrBlank()
            val serverWouldWipeAnilist = hasLocalAnilist && payload.anilistAccessToken.isNullOrBlank()
            val serverWouldWipeLunar = hasLocalLunar && payload.lunarAccessToken.isNullOrBlank()
            // If any one service would be wiped, none of the server values are applied, Discord
            // included. The result of the push is ignored and the restore still returns true.
            if (serverWouldWipeMal || serverWouldWipeAnilist || serverWouldWipeLunar) {
                pushLocalIntegrations()
                return true
            }

            // Applying here can clear a service locally when both the server and the local store
            // lack its token.
            pushTokens(payload)

            val currentDiscord = settingsStore.discordToken().orEmpty()
            val incomingDiscord = payload.discordToken.orEmpty()
            // Restore only ever sets the Discord token. An empty or missing server value leaves
            // the local one in place, and an equal value skips the write.
            if (incomingDiscord.isNotEmpty() && incomingDiscord != currentDiscord) {
                settingsStore.setDiscordToken(incomingDiscord)
            }
            true
        } catch (e: Exception) {
            println("[IntegrationsSync] restore error: ${e.message}")
            false
        }
    }

    /**
     * Success means status exactly 200. A 204 or other 2xx is reported as false, unlike
     * restoreIntegrations, which accepts any isSuccess status.
     */
    private suspend fun patchIntegrations(info: SessionInfo, body: String?): Boolean {
        return try {
            val response = httpClient.patch("${ApiConfig.baseUrl()}/me/integrations") {
                ApiConfig.applySession(this, info)
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            if (response.status != HttpStatusCode.OK) {
                println("[IntegrationsSync] patch failed: HTTP ${response.status.value}")
                false
            } else true
        } catch (e: Exception) {
            println("[IntegrationsSync] patch error: ${e.message}")
            false
        }
    }
}
