/*
 * Serializable per-emoji tally; absent fields decode to empty emoji and zero.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatReactionCount(
    val emoji: String = "",
    val count: Int = 0
)
