package app.chat

import app.lambdas.HttpClient
import kotlinx.serialization.json.Json

class BffClient(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient
) {
    /**
     * Response fields this client doesn't model are skipped instead of failing decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

}
