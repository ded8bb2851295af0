/*
 * Holds a session store, an HTTP client and a lenient Json instance, but each request method
 * returns a failed Result carrying "Feature disabled".
 */
package app.chat

import com.gallavex.belvirel.data.models.BffErrorResponse
import kotlinx.serialization.json.Json

class BffRequestClient(
    val sessionStore: SessionStore,
    val httpClient: yh.c_2
) {
    /**
     * ignoreUnknownKeys lets error bodies include extra fields without failing to decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * Any decoding failure, or an exception from displayMessage, yields the fixed text "Request
     * failed".
     */
    fun parseErrorMessage(text: String): String {
        return runCatching { json.decodeFromString(BffErrorResponse.serializer(), text).displayMessage() }.getOrElse { "Request failed" }
    }

    @JvmName("patchMe")
    suspend fun patchMe(username: String): Result<Unit> = Result.failure(IllegalStateException("Feature disabled"))
    @JvmName("fetchPage")
    suspend fun fetchPage(page: Int, pageSize: Int, search: String?): Result<Any?> = Result.failure(IllegalStateException("Feature disabled"))
    @JvmName("fetchProfile")
    suspend fun fetchProfile(username: String): Result<Any?> = Result.failure(IllegalStateException("Feature disabled"))
    @JvmName("syncHistory")
    suspend fun syncHistory(username: String): Result<Any?> = Result.failure(IllegalStateException("Feature disabled"))
}
