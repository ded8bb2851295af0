package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The XP a watched episode earned.
 */
@Serializable
data class WatchXpResponse(
    val didLevelUp: Boolean = false,
    val level: Int = 0,
    val xp: Long = 0,
)
