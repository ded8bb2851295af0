/*
 * Pairs the recommendations for one anime with an episode list; both default to empty when the
 * JSON omits them.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The anime recommended for one anime.
 */
@Serializable
data class RecommendationsResponse(
    val recommendations: List<RecommendationItem> = emptyList(),
    val episodes: List<EpisodeItem> = emptyList(),
) {
    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun recommendationItemListSerializer(): KSerializer<*> = ListSerializer(RecommendationItem.serializer())
    }
}
