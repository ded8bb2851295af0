package app.chat

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/** The app's HTTP client: OkHttp, JSON bodies through kotlinx.serialization, WebSockets. */
object AppHttpClient {
    /**
     * Unknown response keys are skipped; defaults are sent, so fixed fields such as
     * DeviceRequest.platform reach the server.
     */
    @JvmStatic
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }

    /** The one client the service graph hands to every service. */
    @JvmStatic
    val instance: HttpClient by lazy { create() }

    @JvmStatic
    fun create(): HttpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(json) }
        install(WebSockets)
    }
}
