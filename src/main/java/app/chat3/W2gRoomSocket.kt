package app.chat3

import com.gallavex.belvirel.data.models.StickerMessage
import com.gallavex.belvirel.data.models.W2gWsEnvelope
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The open socket of one watch-together room (`/v1/w2g/rooms/{id or invite code}/ws`). Sends are
 * queued without suspending, so UI callbacks can call them; a closed socket drops them.
 */
class W2gRoomSocket(
    private val session: WebSocketSession,
    val json: Json,
) {
    /** Queues one text frame. */
    fun send(text: String) {
        session.outgoing.trySend(Frame.Text(text))
    }

    private fun send(type: String, data: JsonObject) =
        send(json.encodeToString(W2gWsEnvelope.serializer(), W2gWsEnvelope(type, data)))

    fun sendPlay(position: Double) = send("play", buildJsonObject { put("currentTime", position) })

    fun sendPause(position: Double) = send("pause", buildJsonObject { put("currentTime", position) })

    /** The host player's periodic report: where it is and whether it plays. */
    fun sendPlayback(position: Double, playing: Boolean) = if (playing) sendPlay(position) else sendPause(position)

    /** A seek keeps the room playing or paused as [isPlaying] says. */
    fun sendSeek(position: Double, isPlaying: Boolean) =
        send("seek", buildJsonObject { put("currentTime", position); put("playing", isPlaying) })

    /** A chat line, or a sticker (with an optional caption) when [sticker] is given. */
    fun sendChat(body: String, sticker: StickerMessage?) = send(
        if (sticker == null) "chat" else "sticker",
        buildJsonObject {
            put("body", body)
            sticker?.let { put("stickerId", it.id) }
        },
    )

    /** A sticker with the draft as its caption (the room's sticker picker: ActionDispatcher case 3). */
    fun sendSticker(body: String, stickerId: String) =
        send("sticker", buildJsonObject { put("body", body); put("stickerId", stickerId) })

    /** Asks the server for the whole room state again. */
    fun requestSync() = send("sync", JsonObject(emptyMap()))
}
