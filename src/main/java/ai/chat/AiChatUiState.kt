/*
 * Holds the chat screen's messages, streaming flag, in-progress reply text and error.
 */
package ai.chat

import com.gallavex.belvirel.data.models.AiChatUiMessage

data class AiChatUiState(
    val messages: List<AiChatUiMessage> = emptyList(),
    val streaming: Boolean = false,
    val streamingText: String = "",
    val error: String? = null,
)
