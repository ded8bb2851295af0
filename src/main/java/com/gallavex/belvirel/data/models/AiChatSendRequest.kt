/*
 * Serializable body sending one chat message with optional prior history.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AiChatSendRequest(
    val message: String,
    val history: List<AiChatMessageRequest> = emptyList(),
)
