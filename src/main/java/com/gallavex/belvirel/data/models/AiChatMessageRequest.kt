package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * One earlier turn of the AI chat sent as history: who spoke and what.
 */
@Serializable
data class AiChatMessageRequest(
    val role: String,
    val content: String,
)
