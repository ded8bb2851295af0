/*
 * Wraps a backend's room endpoints for creating, joining, leaving, listing and updating
 * shared-viewing rooms, with each call a suspend function over the injected HTTP client. The
 * authenticated calls first fetch a session from the session store and attach it through
 * ApiConfig.applySession, while listing sends none. Exceptions are caught and returned as null or
 * false. Most methods record a readable reason in errorMessage, which is shared mutable state
 * overwritten by whichever call ran last. Non-success responses are turned into text by
 * parseErrorBody.
 */
package app.chat

import com.gallavex.belvirel.data.models.BffErrorResponse
import com.gallavex.belvirel.data.models.SessionInfo
import com.gallavex.belvirel.data.models.W2gJoinRequest
import com.gallavex.belvirel.data.models.W2gJoinResponse
import com.gallavex.belvirel.data.models.W2gRoomCreateRequest
import com.gallavex.belvirel.data.models.W2gRoomCreateResponse
import com.gallavex.belvirel.data.models.W2gRoomListResponse
import com.gallavex.belvirel.data.models.W2gRoomUpdateRequest
import app.download.MediaHelper
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class W2gRoomService(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
) {
    /**
     * Ignoring unknown keys lets error bodies carry extra fields without failing the decode in
     * parseErrorBody.
     */
    private val lazyJson = Json { ignoreUnknownKeys = true }
    /**
     * Every endpoint path is appended to this base, so a null ApiConfig.baseUrl sends all calls to
     * the fallback host.
     */
    private val apiBase = "${ApiConfig.baseUrl ?: "https://db.backend.example"}/v1"
    /**
     * Reason for the latest failure. createRoom, joinRoom and listRooms clear it on entry.
     * leaveRoom clears it only on success, and updateRoom never touches it, so after updateRoom it
     * may still describe an earlier call.
     */
    var errorMessage: String? = null

    /** Create a new Watch2Gether room */
    suspend fun createRoom(request: W2gRoomCreateRequest): W2gRoomCreateResponse? {
        return try {
            errorMessage = null
            // A missing session returns null with errorMessage already cleared, which lets callers
            // tell a missing session apart from a server failure, where errorMessage is set.
            val session: SessionInfo = sessionStore.getSession() ?: return null
            val response = httpClient.post("${apiBase}/w2g/rooms") {
                ApiConfig.applySession(this, session)
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            if (response.status.isSuccess()) {
                // body() deserializes the JSON response, and a decode failure throws into the
                // catch, so errorMessage then holds the exception text.
                return response.body()
            }
            errorMessage = parseErrorBody(response)
            println("[W2gRoomService] createRoom HTTP ${response.status.value}: $errorMessage")
            null
        } catch (e: Exception) {
            errorMessage = e.message
            println("[W2gRoomService] createRoom error: ${e.message}")
            null
        }
    }

    /** Join an existing room */
    suspend fun joinRoom(roomId: String, userName: String): W2gJoinResponse? {
        return try {
            errorMessage = null
            val session: SessionInfo = sessionStore.getSession() ?: return null
            val response = httpClient.post("${apiBase}/w2g/rooms/$roomId/join") {
                ApiConfig.applySession(this, session)
                contentType(ContentType.Application.Json)
                setBody(W2gJoinRequest(userName))
            }
            if (response.status.isSuccess()) {
                return response.body()
            }
            errorMessage = parseErrorBody(response)
            println("[W2gRoomService] joinRoom HTTP ${response.status.value}: $errorMessage")
            null
        } catch (e: Exception) {
            errorMessage = e.message
            println("[W2gRoomService] joinRoom error: ${e.message}")
            null
        }
    }

    /** Leave a room, optionally sending an action */
    suspend fun leaveRoom(roomId: String, action: String?): Boolean {
        return try {
            // errorMessage is not cleared first, so a missing session returns false while leaving
            // the previous call's message in place.
            val session: SessionInfo = sessionStore.getSession() ?: return false
            val response = httpClient.post("${apiBase}/w2g/rooms/$roomId/leave") {
                ApiConfig.applySession(this, session)
                contentType(ContentType.Application.Json)
                // A null action still sends a JSON body, the empty object {}, while action "x"
                // sends {"action":"x"}.
                setBody(if (action != null) mapOf("action" to action) else emptyMap<String, String>())
            }
            if (response.status.isSuccess()) {
                errorMessage = null
                true
            } else {
                errorMessage = parseErrorBody(response)
                println("[W2gRoomService] leaveRoom HTTP ${response.status.value}: $errorMessage")
                false
            }
        } catch (e: Exception) {
            errorMessage = e.message
            println("[W2gRoomService] leaveRoom error: ${e.message}")
            false
        }
    }

    /** List rooms (public, no auth required) */
    suspend fun listRooms(page: Int, limit: Int, query: String?): W2gRoomListResponse? {
        return try {
            errorMessage = null
            val response = httpClient.get("${apiBase}/w2g/rooms") {
                parameter("page", page)
                parameter("limit", limit)
                // A null or blank query such as "  " omits the q parameter entirely.
                query
                    ?.takeIf { it.isNotBlank() }
                    ?.let { parameter("q", it) }
                // The current-millis _ts value gives each request a distinct URL, and together
                // with the no-cache headers it keeps caches from serving a stale room list.
                parameter("_ts", MediaHelper.nowMillis())
                header("Cache-Control", "no-cache")
                header("Pragma", "no-cache")
            }
            if (response.status.isSuccess()) {
                return response.body()
            }
            errorMessage = parseErrorBody(response)
            println("[W2gRoomService] listRooms HTTP ${response.status.value}: $errorMessage")
            null
        } catch (e: Exception) {
            errorMessage = e.message
            println("[W2gRoomService] listRooms error: ${e.message}")
            null
        }
    }

    /** Reads the error body's message, falling back to the status code */
    suspend fun parseErrorBody(response: io.ktor.client.statement.HttpResponse): String {
        // Any failure reading or decoding the body, such as plain text or an empty body, falls
        // back to the status line, for example "Request failed (503)".
        return runCatching {
            val text = response.bodyAsText()
            lazyJson.decodeFromString<BffErrorResponse>(text).displayMessage()
        }.getOrElse {
            "Request failed (${response.status.value})"
        }
    }

    /** Update room state */
    suspend fun updateRoom(roomId: String, request: W2gRoomUpdateRequest): Boolean {
        return try {
            val session: SessionInfo = sessionStore.getSession() ?: return false
            val response = httpClient.put("${apiBase}/w2g/rooms/$roomId") {
                ApiConfig.applySession(this, session)
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // Only the status is checked. The body is ignored, and a failure leaves errorMessage
            // untouched.
            response.status.isSuccess()
        } catch (e: Exception) {
            println("[W2gRoomService] updateRoom error: ${e.message}")
            false
        }
    }
}
