/*
 * Serializable record tying an anime id and source id to a mapped title, media, episodes and an
 * updatedAt value defaulting to 0.
 */
package app.extensions

import kotlinx.serialization.Serializable

@Serializable
data class ExtensionEpisodeCache(
  val animeId: String,
  val sourceId: String,
  val mappedTitle: String,
  val media: ExtensionMedia,
  val episodes: List<ExtensionEpisode>,
  val updatedAt: Long = 0L,
)
