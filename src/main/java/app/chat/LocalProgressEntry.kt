package app.chat

import kotlinx.serialization.Serializable

/**
 * One saved position per anime and episode; LocalProgressStore keys it by both ids lowercased.
 */
@Serializable
data class Entry(
    val animeId: String,
    val episodeId: String,
    val currentTime: Double,
    val duration: Double,
    val server: String,
    val language: String,
    val savedAtMs: Long
)
