/*
 * Pairs a posted chat message with its XP summary, which may be null.
 */
package app.chat

import com.gallavex.belvirel.data.models.BffXpSummary
import com.gallavex.belvirel.data.models.ChatMessage

data class ChatPostResult(
    val message: ChatMessage,
    val xp: BffXpSummary?,
)
