/*
 * Serializable quoted message with id, author and body; omitted fields decode as empty strings.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatReplyTo(
    val id: String = "",
    val userId: String = "",
    val username: String = "",
    val body: String = "",
)
