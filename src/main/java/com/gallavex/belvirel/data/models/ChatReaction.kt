/*
 * Serializable reaction tally holding an emoji, its count and a reactedByMe flag.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatReaction(
    val emoji: String = "",
    val count: Int = 0,
    val reactedByMe: Boolean = false,
)
