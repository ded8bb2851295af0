/*
 * Serializable envelope whose fields all have defaults, so absent keys decode without error.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatWsEnvelope(
    val type: String = "",
    val data: ChatMessage? = null,
    val message: String? = null,
    val messageId: String? = null,
)
