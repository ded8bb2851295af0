package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * What the watch screen loads for an anime: the anime, its episodes and external ids.
 */
@Serializable
data class WatchInfoResponse(
    val id: String = "",
    val anime: AnimeItem? = null,
    val episodes: List<EpisodeItem>? = null,
    val anilistId: Int? = null,
    val malId: Int? = null,
    val folder: String? = null,
    val coverImage: CoverImage? = null,
) {
    companion object {
        @JvmStatic
        fun episodesSerializer(): KSerializer<*> = ListSerializer(EpisodeItem.serializer())
    }
}
