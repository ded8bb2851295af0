/*
 * Serializable payload pairing a type string with an optional pinned message, which is null when
 * absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatPinnedWs(
    val type: String = "",
    val pinned: ChatPinnedMessage? = null
)
