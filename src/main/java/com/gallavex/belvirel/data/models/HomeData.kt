/*
 * Carries the home screen rows, each a list of catalog items; any row absent from the JSON decodes
 * as an empty list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The home screen rows as one response.
 */
@Serializable
data class HomeData(
    val spotlight: List<AnimeItem> = emptyList(),
    val trending: List<AnimeItem> = emptyList(),
    val recent: List<AnimeItem> = emptyList(),
    val home: List<AnimeItem> = emptyList(),
    val latestAired: List<AnimeItem> = emptyList(),
    val newOnSite: List<AnimeItem> = emptyList(),
    val upcoming: List<AnimeItem> = emptyList(),
) {
    /**
     * Four of the seven rows have a static serializer here, and all four build the same AnimeItem
     * list serializer.
     */
    companion object {
        /**
         * Static for Java callers; a new instance is built on each call.
         */
        @JvmStatic
        fun spotlightSerializer(): KSerializer<*> = ListSerializer(AnimeItem.serializer())

        @JvmStatic
        fun trendingSerializer(): KSerializer<*> = ListSerializer(AnimeItem.serializer())

        @JvmStatic
        fun recentSerializer(): KSerializer<*> = ListSerializer(AnimeItem.serializer())

        @JvmStatic
        fun homeSerializer(): KSerializer<*> = ListSerializer(AnimeItem.serializer())
    }
}
