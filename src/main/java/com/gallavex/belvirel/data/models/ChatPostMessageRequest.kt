/*
 * Serializable request for posting a chat message; only body is required, the rest default to
 * null.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatPostMessageRequest(
    val body: String,
    val metadata: ChatMessageMetadata? = null,
    val stickerId: String? = null,
    val replyToId: String? = null,
)
