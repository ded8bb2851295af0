package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * One anime as the catalog lists it (home rows, search, schedule picks). Every key is optional.
 */
@Serializable
data class AnimeItem(
    val id: String = "",
    val slug: String? = null,
    val title: AnimeTitle = AnimeTitle(),
    val description: String = "",
    val imageUrl: String = "",
    val bannerUrl: String? = null,
    val coverImage: CoverImage? = null,
    val format: String = "",
    val type: String? = null,
    val status: String? = null,
    val year: Int? = null,
    val seasonYear: Int? = null,
    val score: Double? = null,
    val malScore: Double? = null,
    val epCount: Int? = null,
    val episodes: Int? = null,
    val subbed: Int? = null,
    val dubbed: Int? = null,
    val duration: Int? = null,
    val genres: List<String> = emptyList(),
    val anilistId: Int? = null,
    val malId: Int? = null,
    /** The watchlist folder the item sits in, when listed from the watchlist. */
    val folder: String? = null,
) {
    /** The slug the player and detail screens open; the id when no slug is given. */
    val activeSlug: String get() = slug?.takeIf { it.isNotBlank() } ?: id

    val animeId: String get() = activeSlug

    val displayTitle: String get() = title.displayTitle
}
