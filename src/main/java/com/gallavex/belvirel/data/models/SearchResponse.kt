package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One page of search results.
 */
@Serializable
data class SearchResponse(
    val results: List<AnimeItem> = emptyList(),
    val total: Int = 0,
) {
    /** The results under the name the older endpoint used. */
    val anime: List<AnimeItem> get() = results

    companion object {
        @JvmStatic
        fun animeItemSerializer(): KSerializer<*> = ListSerializer(AnimeItem.serializer())
    }
}
