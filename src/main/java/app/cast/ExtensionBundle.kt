package app.cast

import io.ktor.websocket.DefaultWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * The gateway's frame listener: keeps the sequence number, answers Hello (op 10) with Identify (and starts
 * the heartbeats, [HeartbeatLoop] kind 0),
 * heartbeat requests (op 1) with a heartbeat, marks the gateway ready on READY (sending the held
 * presence when enabled) and closes the socket on Reconnect (op 7) or Invalid Session (op 9).
 */
class ExtensionBundle {
    suspend fun onMessage(session: DefaultWebSocketSession, text: String) {
        val message = runCatching { DiscordGateway.json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        (message["s"] as? JsonPrimitive)?.intOrNull?.let { DiscordGateway.sequence = it }
        when ((message["op"] as? JsonPrimitive)?.intOrNull) {
            10 -> {
                android.util.Log.d("DiscordGW", "Op 10 Hello")
                // Heartbeats at the interval Hello names, for as long as this socket's session lives.
                (message["d"] as? JsonObject)?.get("heartbeat_interval")?.jsonPrimitive?.longOrNull?.let { interval ->
                    session.launch { HeartbeatLoop(0, interval).run(this) }
                }
                DiscordGateway.identifyJob?.cancel()
                DiscordGateway.identifyJob = DiscordGateway.scope.launch {
                    try {
                        DiscordGateway.identify(session)
                    } catch (e: Exception) {
                        android.util.Log.e("DiscordGW", "Identify error: ${e.message}")
                    }
                }
            }
            1 -> {
                val payload = buildJsonObject {
                    put("op", 1)
                    put("d", DiscordGateway.sequence?.let { JsonPrimitive(it) } ?: JsonNull)
                }
                session.send(Frame.Text(payload.toString()))
            }
            0 -> if (message["t"]?.jsonPrimitive?.content == "READY") {
                DiscordGateway.sessionId = (message["d"] as? JsonObject)?.get("session_id")?.jsonPrimitive?.content
                DiscordGateway.ready = true
                android.util.Log.d("DiscordGW", "READY")
                val update = DiscordGateway.pendingUpdate
                if (DiscordGateway.configured && update != null) DiscordGateway.sendPresence(update)
            }
            7, 9 -> session.close()
        }
    }
}
