// Backend stand-in: the Discord gateway (wss://gateway.discord.gg/?v=10 maps to the root WebSocket here):
// Hello, READY after Identify, heartbeat ACKs; it keeps every Identify and presence update it receives.
package backend

import io.ktor.server.routing.Route
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.serialization.json.JsonObject

internal fun Route.discordRoutes(state: State) {
    webSocket("/") {
        var seq = 0
        send(Frame.Text(obj("op" to 10, "d" to obj("heartbeat_interval" to 41250)).toString()))
        for (frame in incoming) {
            if (frame !is Frame.Text) continue
            val msg = runCatching { json.parseToJsonElement(frame.readText()) as JsonObject }.getOrNull() ?: continue
            when (msg.int("op")) {
                1 -> send(Frame.Text(obj("op" to 11).toString()))
                2 -> {
                    state.discordFrames += msg
                    val ready = obj("session_id" to "session-${state.discordFrames.size}", "user" to obj("id" to "1", "username" to "viewer"))
                    send(Frame.Text(obj("op" to 0, "t" to "READY", "s" to ++seq, "d" to ready).toString()))
                }
                3 -> state.discordFrames += msg
            }
        }
    }
}
