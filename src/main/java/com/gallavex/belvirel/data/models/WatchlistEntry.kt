package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * One anime on the user's watchlist, in a folder ("watching", "completed" ...).
 */
@Serializable
data class WatchlistEntry(
    val id: String = "",
    val animeId: String = "",
    val folder: String? = null,
    val status: String? = null,
    val notes: String? = null,
    val progress: Int = 0,
    val updatedAt: String? = null,
    val anime: AnimeItem = AnimeItem(),
) {
    /** The folder, else the status the tracker gave. */
    val effectiveFolder: String get() = folder ?: status ?: "watching"

    /** The folder as the library tabs key it: "WATCHING", "PLANNING", "PAUSED" ... */
    val displayFolder: String get() = effectiveFolder.uppercase().let { if (it == "ON_HOLD") "PAUSED" else it }

    /** The id the player opens: the anime's slug, else animeId. */
    val effectiveAnimeId: String get() = anime.activeSlug.ifBlank { animeId }
}
