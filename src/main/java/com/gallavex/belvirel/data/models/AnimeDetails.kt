package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The detail page of one anime, with the user's watchlist entry and progress when signed in.
 */
@Serializable
data class AnimeDetails(
    val id: String = "",
    val animeId: String = "",
    val title: AnimeTitle = AnimeTitle(),
    val synonyms: List<String> = emptyList(),
    val description: String = "",
    val coverImage: CoverImage? = null,
    val bannerImage: String? = null,
    val format: String? = null,
    val status: String? = null,
    val season: String? = null,
    val seasonYear: Int? = null,
    val startDate: DateObject? = null,
    val epCount: Int? = null,
    val duration: Int? = null,
    val score: Double? = null,
    val genres: List<String> = emptyList(),
    val tags: List<JsonObject> = emptyList(),
    val studios: List<JsonObject> = emptyList(),
    val trailer: TrailerInfo? = null,
    val anilistId: Int? = null,
    val malId: Int? = null,
    val folder: String? = null,
    val watchlist: WatchlistEntry? = null,
    val watchProgress: WatchProgress? = null,
    val episodes: List<EpisodeItem>? = null,
    val relations: List<FranchiseRelationRef> = emptyList(),
) {
    /** The slug the player opens; the id when the anime id is blank. */
    val activeSlug: String get() = animeId.ifBlank { id }
}
