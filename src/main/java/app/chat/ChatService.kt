package app.chat

import app.cast.HomeUiState
import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.BffErrorResponse
import com.gallavex.belvirel.data.models.BffXpSummary
import com.gallavex.belvirel.data.models.ChatImageAttachment
import com.gallavex.belvirel.data.models.ChatLiveEvent
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.ChatPinnedMessage
import com.gallavex.belvirel.data.models.ChatReaction
import com.gallavex.belvirel.data.models.ChatMessageContextResponse
import com.gallavex.belvirel.data.models.ChatMessageMetadata
import com.gallavex.belvirel.data.models.ChatMessagesResponse
import com.gallavex.belvirel.data.models.ChatPostMessageRequest
import com.gallavex.belvirel.data.models.ChatRoomResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.util.Base64

/**
 * Client for the live community chat: the room, its message pages, sending messages and images
 * (REST under `<baseUrl>/v1/chat`), and the room's live events over the WebSocket that
 * [ChatConnector] opens. Reads need no session; writes fail with "Not signed in" without one.
 */
class ChatService(
    val sessionStore: SessionStore,
    val httpClient: HttpClient,
) {
    /** Unknown keys are ignored, so new server fields do not break decoding. */
    val json: Json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    /** The open chat socket while [ChatConnector] holds one, else null. */
    @Volatile
    var activeChatSession: DefaultClientWebSocketSession? = null

    private val baseUrl: String get() = ApiConfig.baseUrl() + "/chat"

    /** The room [slug] (name, online count, pinned message), or null on any failure. */
    suspend fun getRoom(slug: String): ChatRoomResponse? = runCatching {
        val session = sessionStore.currentSession()
        val response = httpClient.get("$baseUrl/rooms/$slug") { session?.let { authorize(it) } }
        if (response.status.isSuccess()) json.decodeFromString(ChatRoomResponse.serializer(), response.bodyAsText()) else null
    }.getOrNull()

    /** A member's public profile with watch history and watchlist (`GET /chat/members/{userId}`); null on failure. */
    suspend fun getMemberProfile(userId: String): com.gallavex.belvirel.data.models.ChatMemberProfileResponse? = runCatching {
        val session = sessionStore.currentSession()
        val response = httpClient.get("$baseUrl/members/$userId") { session?.let { authorize(it) } }
        if (response.status.isSuccess()) {
            json.decodeFromString(com.gallavex.belvirel.data.models.ChatMemberProfileResponse.serializer(), response.bodyAsText())
        } else null
    }.getOrNull()

    /** The newest page of the global room, or the page before [before] (a createdAt); null on failure. */
    suspend fun getMessages(before: String?): ChatMessagesResponse? = load(before, null)

    /** A page of the global room older than [before] or newer than [after] (ids or createdAt); null on failure. */
    suspend fun load(before: String?, after: String?, room: String = "global"): ChatMessagesResponse? = runCatching {
        val session = sessionStore.currentSession()
        val response = httpClient.get("$baseUrl/rooms/$room/messages") {
            session?.let { authorize(it) }
            if (before != null) parameter("before", before)
            if (after != null) parameter("after", after)
        }
        if (response.status.isSuccess()) json.decodeFromString(ChatMessagesResponse.serializer(), response.bodyAsText()) else null
    }.getOrNull()

    /** The messages around [messageId], for jumping to it; null on failure. */
    suspend fun seek(messageId: String?): ChatMessageContextResponse? = runCatching {
        val session = sessionStore.currentSession()
        val response = httpClient.get("$baseUrl/messages/$messageId/context") { session?.let { authorize(it) } }
        if (response.status.isSuccess()) json.decodeFromString(ChatMessageContextResponse.serializer(), response.bodyAsText()) else null
    }.getOrNull()

    /** Posts [text] to the global room; the server's message and XP summary, or the server's error. */
    suspend fun sendMessage(
        text: String,
        metadata: ChatMessageMetadata? = null,
        clientUuid: String? = null,
        replyToId: String? = null,
        stickerId: String? = null,
    ): Result<ChatPostResult> {
        val session = sessionStore.currentSession() ?: return Result.failure(IllegalStateException("Not signed in"))
        return runCatching {
            val request = json.encodeToJsonElement(ChatPostMessageRequest.serializer(),
                ChatPostMessageRequest(body = text, metadata = metadata, stickerId = stickerId, replyToId = replyToId)).jsonObject
            val response = httpClient.post("$baseUrl/rooms/global/messages") {
                authorize(session)
                contentType(ContentType.Application.Json)
                setBody(if (clientUuid == null) request else JsonObject(request + ("clientUuid" to JsonPrimitive(clientUuid))))
            }
            if (!response.status.isSuccess()) throw Exception(readError(response))
            val reply = json.parseToJsonElement(response.bodyAsText()).jsonObject
            ChatPostResult(
                message = json.decodeFromJsonElement(ChatMessage.serializer(), reply.getValue("message")),
                xp = reply["xp"]?.let { runCatching { json.decodeFromJsonElement(BffXpSummary.serializer(), it) }.getOrNull() },
            )
        }
    }

    /** Uploads [image] (sent as base64) for a chat message; the stored attachment or the server's error. */
    suspend fun uploadImage(image: HomeUiState): Result<ChatImageAttachment> {
        val session = sessionStore.currentSession() ?: return Result.failure(IllegalStateException("Not signed in"))
        return runCatching {
            val response = httpClient.post("$baseUrl/uploads/image") {
                authorize(session)
                contentType(ContentType.Application.Json)
                setBody(ChatImageUploadRequest(Base64.getEncoder().encodeToString(image.bytes), image.mimeType, image.fileName))
            }
            if (!response.status.isSuccess()) throw Exception(readError(response))
            response.body<ChatImageAttachment>()
        }
    }

    /** The live events of [room] while collected; the socket closes when collection stops. */
    fun observeChannel(room: String): Flow<ChatLiveEvent> = callbackFlow {
        with(ChatConnector(this@ChatService, room)) { connectLive() }
    }

    /** The newest page of the global room, or the page before [beforeId]; null on failure. */
    suspend fun fetchMessages(beforeId: String?): ChatMessagesResponse? = getMessages(beforeId)

    /** Deletes the message [messageId] (the sender's own, or any for staff); the server's error on a refusal. */
    suspend fun fetch(messageId: String): Result<Unit> = write { session ->
        httpClient.delete("$baseUrl/messages/$messageId") { authorize(session) }
    }.map { }

    /** Marks [messageId] as read, which the room sees as a read receipt. */
    suspend fun update(messageId: String): Result<Unit> = write { session ->
        httpClient.post("$baseUrl/messages/$messageId/read") { authorize(session) }
    }.map { }

    /** Toggles the user's [emoji] on [messageId]; the message's reactions after it. */
    @JvmName("react")
    suspend fun react(messageId: String, emoji: String): Result<List<ChatReaction>> = write { session ->
        httpClient.post("$baseUrl/messages/$messageId/reactions") {
            authorize(session)
            contentType(ContentType.Application.Json)
            setBody(json.encodeToString(ReactionRequest.serializer(), ReactionRequest(emoji)))
        }
    }.map { reply -> json.decodeFromJsonElement(ListSerializer(ChatReaction.serializer()), reply.getValue("reactions")) }

    /** Pins (or with [pin] false unpins) [messageId] for the room (staff only); the room's pinned message after it. */
    @JvmName("pinMessage")
    suspend fun pinMessage(messageId: String, pin: Boolean): Result<ChatPinnedMessage?> = write { session ->
        httpClient.post("$baseUrl/messages/$messageId/pin") {
            authorize(session)
            contentType(ContentType.Application.Json)
            setBody(JsonObject(mapOf("pin" to JsonPrimitive(pin))))
        }
    }.map { reply -> json.decodeFromJsonElement(PinResponse.serializer(), reply).pinned }

    /** Hides (or shows) the user's chat profile activity; the server's answer ({"hidden": ...}). */
    suspend fun updateChatProfilePrivacy(hidden: Boolean): Result<JsonObject> = write { session ->
        httpClient.patch("${ApiConfig.baseUrl()}/chat/profile/privacy") {
            authorize(session)
            contentType(ContentType.Application.Json)
            setBody(JsonObject(mapOf("hidden" to JsonPrimitive(hidden))))
        }
    }

    /** Runs a signed-in request; its JSON answer, or the server's error ("Not signed in" without a session). */
    private suspend fun write(request: suspend (com.gallavex.belvirel.data.models.SessionInfo) -> HttpResponse): Result<JsonObject> {
        val session = sessionStore.currentSession() ?: return Result.failure(IllegalStateException("Not signed in"))
        return runCatching {
            val response = request(session)
            if (!response.status.isSuccess()) throw Exception(readError(response))
            json.parseToJsonElement(response.bodyAsText()).jsonObject
        }
    }

    private suspend fun readError(response: HttpResponse): String =
        runCatching { json.decodeFromString(BffErrorResponse.serializer(), response.bodyAsText()).displayMessage() }
            .getOrElse { "Request failed (${response.status.value})" }
}

/** The chat client under the name the message menu's task uses. */
typealias ChatRepository = ChatService
