package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Where the signed-in user stopped in an anime: the episode and the second within it.
 */
@Serializable
data class WatchProgress(
    val episode: Int = 0,
    val currentTime: Double = 0.0,
    val duration: Double = 0.0,
)
