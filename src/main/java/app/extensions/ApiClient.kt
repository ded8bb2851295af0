package app.extensions

import app.chat.AppHttpClient
import app.lambdas.HttpClient
import kotlinx.serialization.json.Json

/**
 * The shared HTTP client (Ktor over OkHttp) and JSON instance the extension resolvers are built
 * with; both are the app's own (AppHttpClient).
 */
object ApiClient {
    @JvmStatic
    fun getOkHttpClient(): HttpClient = AppHttpClient.instance

    @JvmStatic
    fun getSharedJson(): Json = AppHttpClient.json
}
