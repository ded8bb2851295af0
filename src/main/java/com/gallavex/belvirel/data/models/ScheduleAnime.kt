package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * One anime airing on a schedule day, with the episode that airs.
 */
@Serializable
data class ScheduleAnime(
    val id: String = "",
    val slug: String? = null,
    val title: AnimeTitle = AnimeTitle(),
    val coverImage: CoverImage? = null,
    val imageUrl: String? = null,
    val episode: Int? = null,
    val airingAt: Long? = null,
    val airingTime: String? = null,
    val format: String? = null,
    val anilistId: Int? = null,
    val malId: Int? = null,
    val genres: List<String> = emptyList(),
) {
    /** The slug the detail screen opens; the id when no slug is given. */
    val activeSlug: String get() = slug?.takeIf { it.isNotBlank() } ?: id

    /** The airing episode as shown; 0 when unknown. */
    val displayEpisodeNumber: Int get() = episode ?: 0

    companion object {
        @JvmStatic
        fun scheduleItemSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
