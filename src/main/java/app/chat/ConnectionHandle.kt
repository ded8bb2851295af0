/*
 * Sends edits of the signed-in user's profile to the backend and turns each reply into a Result.
 * The profile methods build a JSON object and pass it to send, either through patch or with post =
 * true. send reads the session, adds authorization and a JSON content type, and then decodes
 * either the user from a CurrentUserResponse or an error message from a BffErrorResponse.
 * changePassword makes the same kind of request but returns a PasswordChangeResponse instead. Each
 * call needs a stored session and fails before any request without one.
 */
package app.chat

import com.gallavex.belvirel.data.models.BffErrorResponse
import com.gallavex.belvirel.data.models.CurrentUserResponse
import com.gallavex.belvirel.data.models.PasswordChangeRequest
import com.gallavex.belvirel.data.models.PasswordChangeResponse
import com.gallavex.belvirel.data.models.UserProfile
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Edits of the signed-in user's own profile (A8). Each call returns the profile as the backend
 * stored it, or a failure with the text to show.
 */
class ConnectionHandle(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
) {
    /**
     * The name is trimmed before sending, so "  ann " goes out as "ann".
     */
    suspend fun updateUsername(username: String): Result<UserProfile> =
        patch("/me", buildJsonObject { put("username", JsonPrimitive(username.trim())) })

    /** Sets the bio and website; null clears them. */
    suspend fun updateProfileDetails(bio: String?, website: String?): Result<UserProfile> =
        patch("/me/profile", buildJsonObject {
            // A null becomes an explicit JSON null, so both keys are always present; bio = null
            // sends {"bio":null,...}.
            put("bio", bio?.let(::JsonPrimitive) ?: JsonNull)
            put("website", website?.let(::JsonPrimitive) ?: JsonNull)
        })

    /**
     * A null color likewise sends "nameColor": null rather than leaving the key out.
     */
    suspend fun saveNameColor(color: String?): Result<UserProfile> =
        patch("/me/name-color", buildJsonObject { put("nameColor", color?.let(::JsonPrimitive) ?: JsonNull) })

    /**
     * Links a ReAnime account by its sign-in (the tracker row's Connect); the path is named in no file of the
     * first commit; the backend stand-in takes it.
     */
    suspend fun connectReAnime(username: String, password: String): Result<UserProfile> =
        send("/me/integrations/reanime", buildJsonObject {
            put("username", JsonPrimitive(username.trim()))
            // The password goes out exactly as typed, unlike the trimmed username.
            put("password", JsonPrimitive(password))
        }, post = true)

    /** Changes the password; the reply says whether it worked (success false when signed out or unreachable). */
    suspend fun changePassword(currentPassword: String, newPassword: String): PasswordChangeResponse? {
        // With no session this returns a failed reply, not null, and makes no request.
        val session = sessionStore.getSession() ?: return PasswordChangeResponse(false, "Not signed in")
        return try {
            val response = httpClient.patch("${ApiConfig.baseUrl()}/me/password") {
                ApiConfig.authorize(this, session)
                contentType(ContentType.Application.Json)
                setBody(SessionStore.json.encodeToString(PasswordChangeRequest.serializer(), PasswordChangeRequest(currentPassword, newPassword)))
            }
            val text = response.bodyAsText()
            // A success body that fails to decode throws and is caught below, giving success false
            // with the parser's message.
            if (response.status.isSuccess()) SessionStore.json.decodeFromString(PasswordChangeResponse.serializer(), text)
            else PasswordChangeResponse(false, runCatching { SessionStore.json.decodeFromString(BffErrorResponse.serializer(), text) }.getOrNull()?.displayMessage())
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops instead of seeing a failed
            // change.
            if (e is kotlinx.coroutines.CancellationException) throw e
            PasswordChangeResponse(false, e.message)
        }
    }

    private suspend fun patch(path: String, body: JsonObject): Result<UserProfile> = send(path, body, post = false)

    private suspend fun send(path: String, body: JsonObject, post: Boolean): Result<UserProfile> {
        val session = sessionStore.getSession() ?: return Result.failure(IllegalStateException("Not signed in"))
        return try {
            val response = httpClient.request("${ApiConfig.baseUrl()}$path") {
                // Only connectReAnime passes post = true; every other edit goes through patch as
                // PATCH.
                method = if (post) HttpMethod.Post else HttpMethod.Patch
                ApiConfig.authorize(this, session)
                contentType(ContentType.Application.Json)
                setBody(body.toString())
            }
            val text = response.bodyAsText()
            if (!response.status.isSuccess()) {
                val error = runCatching { SessionStore.json.decodeFromString(BffErrorResponse.serializer(), text) }.getOrNull()
                // When the error body is not a BffErrorResponse, the status code is used instead,
                // as in "Request failed (502)".
                return Result.failure(Exception(error?.displayMessage() ?: "Request failed (${response.status.value})"))
            }
            val user = SessionStore.json.decodeFromString(CurrentUserResponse.serializer(), text).user
            // A 2xx reply with no user in it still counts as a failure.
            if (user != null) Result.success(user) else Result.failure(Exception("Invalid response from server"))
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            // Network and decoding errors become Result failures instead of propagating to the
            // caller.
            Result.failure(e)
        }
    }
}
