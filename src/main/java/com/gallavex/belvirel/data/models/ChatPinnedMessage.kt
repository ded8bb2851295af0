/*
 * Serializable pinned message with its author and pinner; absent fields decode as empty strings,
 * and avatarUrl decodes as null.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatPinnedMessage(
    val messageId: String = "",
    val body: String = "",
    val username: String = "",
    val avatarUrl: String? = null,
    val pinnedBy: String = "",
    val pinnedByUsername: String = ""
)
