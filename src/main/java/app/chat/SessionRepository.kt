package app.chat

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gallavex.belvirel.data.models.BffErrorResponse
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.CurrentUserResponse
import com.gallavex.belvirel.data.models.SessionCheckResult
import com.gallavex.belvirel.data.models.SessionInfo
import com.gallavex.belvirel.data.models.UserProfile
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The account: sign-in (with the 2FA step), registration, password reset, sign-out and the session
 * check the start and the screens rest on. The session itself lives in [sessionStore]; the last
 * check's result is [sessionState].
 */
class SessionRepository(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
    private val integrationsSync: IntegrationsSync,
    private val librarySyncService: LibrarySyncService,
    private val notificationService: NotificationService,
) {
    private val json = SessionStore.json

    private val _sessionState = MutableStateFlow<SessionCheckResult>(SessionCheckResult.NoSession)

    /** The result of the last session check (NoSession until one ran). */
    val sessionState: StateFlow<SessionCheckResult> = _sessionState.asStateFlow()

    /** The session check's result under the name the chat's auth collector reads. */
    val appState: StateFlow<SessionCheckResult> get() = sessionState

    /** The session check as the home screen reads it: [SessionCheck.state] is [sessionState]. */
    val sessionCheck = SessionCheck(sessionState)

    class SessionCheck(val state: StateFlow<SessionCheckResult>)

    /** The signed-in user of the last valid check, or null. */
    val currentUser = sessionState.map { (it as? SessionCheckResult.Valid)?.user }

    /**
     * Keeps the live chat's messages in the app's store: merged by id with those kept before (the
     * incoming copy wins), oldest first, the newest [CHAT_CACHE_SIZE] only.
     */
    suspend fun cacheMessages(messages: List<ChatMessage>) {
        val serializer = ListSerializer(ChatMessage.serializer())
        sessionStore.dataStore.edit { prefs ->
            val kept = prefs[chatCacheKey]?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }.orEmpty()
            val merged = (kept + messages).associateBy { it.id }.values.sortedBy { it.createdAt }.takeLast(CHAT_CACHE_SIZE)
            prefs[chatCacheKey] = json.encodeToString(serializer, merged)
        }
    }

    /**
     * Checks the stored session with the backend: none stored gives NoSession, a token the backend
     * refuses gives Expired, else Valid with the user. When the backend cannot be reached, a valid
     * result already held stays; otherwise the stored session counts as Valid with an empty profile.
     */
    suspend fun checkSession(): SessionCheckResult {
        val session = sessionStore.getSession()
        val result = if (session == null || !SessionStore.isUsable(session)) {
            SessionCheckResult.NoSession
        } else {
            try {
                val response = httpClient.get("${ApiConfig.baseUrl()}/me") { ApiConfig.authorize(this, session) }
                val user = if (response.status.isSuccess()) {
                    json.decodeFromString(CurrentUserResponse.serializer(), response.bodyAsText()).user
                } else null
                if (user != null) SessionCheckResult.Valid(user)
                // A backend failing on its side (5xx: down for maintenance, a proxy's error) refused no token: as out of reach.
                else if (response.status.value >= 500) _sessionState.value as? SessionCheckResult.Valid ?: SessionCheckResult.Valid(UserProfile())
                else SessionCheckResult.Expired
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                println("[SessionRepository] session check failed: ${e.message}")
                // A backend out of reach (offline) has not expired the stored session: it stays signed in, with the last
                // known user (at a start none yet: an empty profile), so an offline start reaches home and its downloads.
                _sessionState.value as? SessionCheckResult.Valid ?: SessionCheckResult.Valid(UserProfile())
            }
        }
        _sessionState.value = result
        return result
    }

    suspend fun check(): SessionCheckResult = checkSession()

    /** Loads the stored session and checks it (the step [SessionLoadContinuation] resumes). */
    suspend fun load(): SessionCheckResult = checkSession()

    /** Signs in; a 2FA account answers [Requires2fa] with the token [verifyTotp] takes. */
    suspend fun login(identifier: String, password: String): AuthResult {
        val body = post("/auth/login", buildJsonObject {
            put("identifier", identifier)
            put("password", password)
        })
        val pending = body["pendingToken"]?.jsonPrimitive?.contentOrNull
        if (pending != null && body["requires2fa"]?.jsonPrimitive?.booleanOrNull == true) return Requires2fa(pending)
        return Success(signIn(body))
    }

    /** The second sign-in step: the code from the authenticator app (or a backup code). */
    suspend fun verifyTotp(pendingToken: String, code: String): AuthResult {
        val body = post("/auth/login/2fa", buildJsonObject {
            put("pendingToken", pendingToken)
            put("code", code.trim())
        })
        return Success(signIn(body))
    }

    suspend fun register(username: String, email: String, password: String): AuthResult {
        val body = post("/auth/register", buildJsonObject {
            put("username", username)
            put("email", email)
            put("password", password)
        })
        return Success(signIn(body))
    }

    /** Asks for a reset code; returns the message to show. */
    suspend fun requestPasswordReset(identifier: String): String =
        post("/auth/password/forgot", buildJsonObject { put("identifier", identifier.trim()) })["message"]
            ?.jsonPrimitive?.contentOrNull ?: "If the account exists, a reset code has been sent."

    /** Sets a new password with the reset code; returns the message to show. */
    suspend fun resetPassword(identifier: String, code: String, password: String): String =
        post("/auth/password/reset", buildJsonObject {
            put("identifier", identifier.trim())
            put("code", code.trim())
            put("newPassword", password)
        })["message"]?.jsonPrimitive?.contentOrNull ?: "Password updated."

    /** Ends the session on the backend (failures ignored), unregisters the device and forgets it locally. */
    suspend fun signOut() {
        val session = sessionStore.getSession()
        if (session != null) {
            runCatching { notificationService.unregisterDevice() }
            runCatching { httpClient.post("${ApiConfig.baseUrl()}/auth/logout") { ApiConfig.authorize(this, session) } }
        }
        sessionStore.clear()
        // The trackers linked stay with the account (its server copy, restored at its next sign-in): kept here, the next
        // account's sign-in read them as its own and pushed them to that account (restoreIntegrations keeps local tokens).
        integrationsSync.pushTokens(com.gallavex.belvirel.data.models.BffIntegrationsPayload())
        // So does its Discord account (a restore never clears it: the next account's presence ran on this one's token).
        app.navigation2.AnimePrefs.settingsRepository().setDiscordToken("")
        _sessionState.value = SessionCheckResult.NoSession
    }

    /** Stores the session of a sign-in answer, marks it valid and pulls the account's integrations and library. */
    private suspend fun signIn(body: JsonObject): SessionInfo {
        val nested = body["session"] as? JsonObject
        val token = (nested ?: body)["token"]?.jsonPrimitive?.contentOrNull
            ?: throw Exception("Invalid response from server")
        val anisurgeToken = (nested ?: body)["anisurgeToken"]?.jsonPrimitive?.contentOrNull
        val session = SessionInfo(token = token, anisurgeToken = anisurgeToken)
        sessionStore.save(session)
        body["user"]?.let { user ->
            _sessionState.value = SessionCheckResult.Valid(json.decodeFromJsonElement(UserProfile.serializer(), user))
        } ?: checkSession()
        runCatching { integrationsSync.restoreIntegrations() }
        // The tokens restored are read again as after a tracker's link (its "-linked" restore ends so too).
        app.navigation2.AnimePrefs.authDone.setDone(Unit)
        runCatching { librarySyncService.sync(force = true) }
        return session
    }

    internal suspend fun post(path: String, payload: JsonObject): JsonObject {
        val response: HttpResponse = httpClient.post("${ApiConfig.baseUrl()}$path") {
            contentType(ContentType.Application.Json)
            setBody(payload.toString())
        }
        val text = response.bodyAsText()
        if (!response.status.isSuccess()) throw Exception(errorText(response.status, text))
        return json.parseToJsonElement(text).jsonObject
    }

    private fun errorText(status: HttpStatusCode, text: String): String {
        val error = runCatching { json.decodeFromString(BffErrorResponse.serializer(), text) }.getOrNull()
            ?: return "Request failed (${status.value})"
        return error.displayMessage()
    }

    private companion object {
        val chatCacheKey = stringPreferencesKey("chat_messages")
        const val CHAT_CACHE_SIZE = 200
    }
}
