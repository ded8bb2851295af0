/*
 * Holds a list of catalog items under data; a missing data key gives an empty list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The top anime of a period.
 */
@Serializable
data class TopAnimeResponse(
    val data: List<AnimeItem> = emptyList(),
) {
    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun createChildSerializer(): KSerializer<*> = ListSerializer(AnimeItem.serializer())
    }
}
