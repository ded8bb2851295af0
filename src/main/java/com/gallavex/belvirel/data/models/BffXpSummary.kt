package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The XP change an action earned, with the level after it.
 */
@Serializable
data class BffXpSummary(
    val gained: Int = 0,
    val xp: Long = 0,
    val level: Int = 1,
    val didLevelUp: Boolean = false,
    val rankTitle: String? = null,
    val rankTier: String? = null,
)
