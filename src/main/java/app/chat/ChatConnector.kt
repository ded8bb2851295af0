/*
 * Opens an authenticated WebSocket for one chat room and turns each text frame into a
 * ChatLiveEvent sent into a callbackFlow producer. connectLive builds the socket URL from
 * ApiConfig.baseUrl and stores the open session on the service while it lives. It decodes every
 * frame first as a ChatWsEnvelope, whose type picks a second, type-specific decode. Connected,
 * Disconnected and Error events mark the session's edges, and the service's active session is
 * cleared when the socket ends, fails or the flow closes.
 */
package app.chat

import com.gallavex.belvirel.data.models.ChatLiveEvent
import com.gallavex.belvirel.data.models.ChatPinnedWs
import com.gallavex.belvirel.data.models.ChatReactionWs
import com.gallavex.belvirel.data.models.ChatReadReceipt
import com.gallavex.belvirel.data.models.ChatReadReceiptWs
import com.gallavex.belvirel.data.models.ChatTypingWs
import com.gallavex.belvirel.data.models.ChatWsEnvelope
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Connects to the live chat socket at `/v1/chat/ws` for one room and
 * translates the incoming frames into typed [ChatLiveEvent]s.
 */
class ChatConnector(private val service: ChatService, private val roomId: String) {

    /**
     * Body of a `callbackFlow` of [ChatLiveEvent] for [roomId].
     * Cancellation of the flow asks the socket to close.
     */
    suspend fun ProducerScope<ChatLiveEvent>.connectLive() {
        // A missing session or a blank token ends the flow at once with an Error; close() is
        // needed because the early return skips awaitClose.
        val token = service.sessionStore.currentSession()?.anisurgeToken?.takeIf { it.isNotBlank() }
            ?: run {
                trySend(ChatLiveEvent.Error("Not signed in"))
                close()
                return
            }
        // Derive the ws(s) URL from the API base and select the room
        // through a query parameter.
        val base = ApiConfig.baseUrl ?: "https://backend.example"
        val bffBase = base.trimEnd('/') + "/v1"
        val wsBase = when {
            bffBase.startsWith("https://") -> bffBase.replace("https://", "wss://")
            bffBase.startsWith("http://") -> bffBase.replace("http://", "ws://")
            else -> "wss://$bffBase"
        }
        val wsUrl = URLBuilder("$wsBase/chat/ws").apply {
            // URLBuilder encodes the room id as a query parameter, so ids with reserved characters
            // stay intact.
            parameters.append("room", roomId)
        }.buildString()
        // Signals the socket to close once the flow is cancelled.
        val closeRequests = Channel<Unit>(Channel.UNLIMITED)
        try {
            service.httpClient.webSocket(urlString = wsUrl, request = {
                header(HttpHeaders.Authorization, "Bearer $token")
                header(HttpHeaders.Accept, "application/json")
            }) {
                // The service holds this session only while the block runs; it is reset in the
                // finally, in the catch and in awaitClose.
                service.activeChatSession = this
                // trySend never suspends; if the flow cannot accept an event, that event is
                // dropped.
                trySend(ChatLiveEvent.Connected)
                // Waits until a close request arrives or the channel is closed, then closes the
                // socket from inside the session scope.
                val closeJob = launch {
                    closeRequests.receiveCatching()
                    this@webSocket.close()
                }
                try {
                    for (frame in incoming) {
                        // isActive refers to the session's own scope, so the read loop stops once
                        // that scope is cancelled.
                        if (!isActive) break
                        when (frame) {
                            is Frame.Text -> {
                                val text = frame.readText()
                                // Undecodable text yields a null envelope, which matches no branch
                                // below, so the frame produces no event.
                                val envelope = runCatching {
                                    service.json.decodeFromString(ChatWsEnvelope.serializer(), text)
                                }.getOrNull()
                                // Each typed branch decodes the same text again with its own
                                // serializer; an unknown type, or a delete, message or error
                                // envelope lacking its field, sends nothing.
                                when (envelope?.type) {
                                    "delete" -> envelope.messageId?.let {
                                        trySend(ChatLiveEvent.Delete(it))
                                    }
                                    "message" -> envelope.data?.let {
                                        trySend(ChatLiveEvent.Message(it))
                                    }
                                    "error" -> envelope.message?.let {
                                        trySend(ChatLiveEvent.Error(it))
                                    }
                                    "typing" -> {
                                        val t = runCatching {
                                            service.json.decodeFromString(ChatTypingWs.serializer(), text)
                                        }.getOrNull()
                                        if (t != null) trySend(ChatLiveEvent.Typing(t.users))
                                    }
                                    "reaction" -> {
                                        val r = runCatching {
                                            service.json.decodeFromString(ChatReactionWs.serializer(), text)
                                        }.getOrNull()
                                        // A reaction with a blank messageId is dropped.
                                        if (r != null && r.messageId.isNotBlank()) {
                                            trySend(
                                                ChatLiveEvent.Reaction(
                                                    messageId = r.messageId,
                                                    reactions = r.reactions,
                                                    emoji = r.emoji,
                                                    added = r.added,
                                                    reactorUserId = r.reactorUserId,
                                                ),
                                            )
                                        }
                                    }
                                    "pinned" -> {
                                        val p = runCatching {
                                            service.json.decodeFromString(ChatPinnedWs.serializer(), text)
                                        }.getOrNull()
                                        // Unlike the other typed branches, a failed decode here
                                        // still sends Pinned(null).
                                        trySend(ChatLiveEvent.Pinned(p?.pinned))
                                    }
                                    "read_receipt" -> {
                                        val r = runCatching {
                                            service.json.decodeFromString(ChatReadReceiptWs.serializer(), text)
                                        }.getOrNull()
                                        if (r != null) {
                                            trySend(
                                                ChatLiveEvent.ReadReceipt(
                                                    ChatReadReceipt(
                                                        messageId = r.messageId,
                                                        readByUserId = r.readByUserId,
                                                        readByUsername = r.readByUsername,
                                                    ),
                                                ),
                                            )
                                        }
                                    }
                                }
                            }
                            else -> { /* ignore other frames */ }
                        }
                    }
                } finally {
                    // Cancelling closeJob before closing the channel keeps receiveCatching from
                    // resuming on that close and calling close() again; this block runs however
                    // the loop ends, so a Disconnected is attempted each time.
                    closeJob.cancel()
                    closeRequests.close()
                    service.activeChatSession = null
                    trySend(ChatLiveEvent.Disconnected)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the handshake or the read loop land here; one thrown inside the loop
            // has already passed the finally, so the flow sees Disconnected, Error, Disconnected.
            println("[ChatService] connectLive error: ${e.message}")
            service.activeChatSession = null
            trySend(ChatLiveEvent.Error(e.message ?: "Connection failed"))
            trySend(ChatLiveEvent.Disconnected)
        }
        // Keeps the producer open after the socket has ended until the collector cancels or the
        // channel closes; the block then sends a close request and clears the session.
        awaitClose {
            closeRequests.trySend(Unit)
            service.activeChatSession = null
        }
    }
}
