package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * One entry of the continue-watching row: the anime, the episode and how far into it.
 */
@Serializable
data class ContinueWatchingItem(
    val animeId: String = "",
    val slug: String? = null,
    val episodeId: String = "",
    val episodeNumber: Int? = null,
    val episode: Int = 0,
    val progress: Double = 0.0,
    val duration: Double = 0.0,
    val server: String? = null,
    val language: String? = null,
    val imageUrl: String = "",
    val updatedAt: String? = null,
    val anime: AnimeItem = AnimeItem(),
) {
    /** The id the player opens: the slug when given, else the anime's own slug, else animeId. */
    val effectiveAnimeId: String
        get() = slug?.takeIf { it.isNotBlank() } ?: anime.activeSlug.ifBlank { animeId }

    val activeSlug: String get() = effectiveAnimeId

    /** The episode number shown: episodeNumber when sent, else episode. */
    val displayEpisode: Int get() = episodeNumber ?: episode
}
