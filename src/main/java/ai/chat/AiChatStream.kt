package ai.chat

import app.chat.ApiConfig
import app.chat.BffClient

import com.gallavex.belvirel.data.models.AiChatMessageRequest
import com.gallavex.belvirel.data.models.AiChatSendRequest
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Sends [message] with the earlier turns to the backend's AI chat (POST /ai/chat) and reads the
 * reply, a stream of server-sent events: `data: {"token":...}` goes to [onChunk] as it arrives,
 * `data: {"anime":...}` is a recommended anime card, `data: [DONE]` ends the reply, and [onDone] then
 * gets the whole text. A failed call goes to [onError] and is thrown on; a non-2xx reply fails with
 * the body's "error" field, else "AI chat error (<status>)".
 */
suspend fun BffClient.async(
    message: String,
    history: List<AiChatMessageRequest>,
    onChunk: (String) -> Unit,
    onDone: (String) -> Unit,
    onError: (Throwable) -> Unit,
) {
    try {
        val session = sessionStore.getSession()
        httpClient.preparePost("${ApiConfig.baseUrl()}/ai/chat") {
            session?.let { ApiConfig.authorize(this, it) }
            contentType(ContentType.Application.Json)
            setBody(json.encodeToString(AiChatSendRequest.serializer(), AiChatSendRequest(message, history)))
        }.execute { response ->
            if (!response.status.isSuccess()) {
                val error = runCatching {
                    json.parseToJsonElement(response.bodyAsText()).jsonObject["error"]?.jsonPrimitive?.content
                }.getOrNull()
                throw Exception(error ?: "AI chat error (${response.status.value})")
            }
            val channel = response.bodyAsChannel()
            val fullText = StringBuilder()
            while (!channel.isClosedForRead) {
                val line = channel.readUTF8Line(Int.MAX_VALUE) ?: break
                if (!line.startsWith("data:")) continue
                val data = line.removePrefix("data:").trim()
                if (data == "[DONE]") break
                // A malformed event is dropped; cards are not part of the text.
                val token = runCatching { json.parseToJsonElement(data).jsonObject["token"]?.jsonPrimitive?.content }.getOrNull()
                if (token.isNullOrEmpty()) continue
                fullText.append(token)
                onChunk(token)
            }
            onDone(fullText.toString())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e)
        throw e
    }
}
