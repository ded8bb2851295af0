/*
 * Serializable chat message: role, text, optional anime card, streaming flag off by default.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AiChatUiMessage(
    val id: String,
    val role: String,
    val content: String,
    val anime: AiChatAnimeCard? = null,
    val isStreaming: Boolean = false,
)
