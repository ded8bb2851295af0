package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * An anime recommended for another one.
 */
@Serializable
data class RecommendationItem(
    val id: String = "",
    val slug: String? = null,
    val title: AnimeTitle = AnimeTitle(),
    val imageUrl: String = "",
    val format: String = "",
    val score: Double? = null,
    val epCount: Int? = null,
    val genres: List<String> = emptyList(),
    /** The AniList id the catalog sends with each item (details open by it). */
    val anilistId: Int? = null,
) {
    companion object {
        @JvmStatic
        fun stringListSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

/** The recommendation as a catalog item, for the home rows. */
fun RecommendationItem.toAnimeItem(): AnimeItem = AnimeItem(
    id = id,
    slug = slug,
    title = title,
    imageUrl = imageUrl,
    format = format,
    score = score,
    epCount = epCount,
    genres = genres,
    anilistId = anilistId,
)
