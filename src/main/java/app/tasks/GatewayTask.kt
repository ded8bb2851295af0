package app.tasks

import app.cast.DiscordGateway
import app.chat.ApiConfig
import app.chat.AppHttpClient
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 2: the Discord gateway connection. Opens the socket (its host goes through [ApiConfig.url]),
 * publishes it as [DiscordGateway.session] and hands every text frame to [DiscordGateway.listener]
 * until the socket closes or the job is cancelled.
 */
class GatewayTask(val kind: Int) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            2 -> connect()
            else -> throw IllegalArgumentException("GatewayTask: no job for kind $kind")
        }
    }

    private suspend fun connect() {
        val url = ApiConfig.url(GATEWAY_URL).replaceFirst("https://", "wss://").replaceFirst("http://", "ws://")
        android.util.Log.d("DiscordGW", "connect()")
        try {
            AppHttpClient.instance.webSocket(urlString = url) {
                DiscordGateway.session = this
                try {
                    for (frame in incoming) {
                        if (frame is Frame.Text) DiscordGateway.listener.onMessage(this, frame.readText())
                    }
                } finally {
                    if (DiscordGateway.session === this) DiscordGateway.session = null
                    DiscordGateway.ready = false
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("DiscordGW", "Gateway error: ${e.message}")
        }
    }

    companion object {
        const val GATEWAY_URL = "wss://gateway.discord.gg/?v=10&encoding=json"
    }
}
