/*
 * Serializable payload naming an episode, its anime and a watched duration.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class WatchXpRequest(
    val episodeId: String,
    val animeId: String,
    val duration: Long,
)
