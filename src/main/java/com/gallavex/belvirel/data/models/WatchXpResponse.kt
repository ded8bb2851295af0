package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The XP a watched episode earned.
 */
@Serializable
data class WatchXpResponse(
    val success: Boolean = false,
    val xp: BffXpSummary? = null,
)
