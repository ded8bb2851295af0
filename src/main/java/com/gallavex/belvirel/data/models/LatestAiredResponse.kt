/*
 * One batch of recently aired items; hasMore defaults to false, so a reply lacking that key
 * reports no further page.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The episodes aired most recently.
 */
@Serializable
data class LatestAiredResponse(
    val latestAired: List<AnimeItem> = emptyList(),
    val hasMore: Boolean = false,
) {
    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun latestAiredSerializer(): KSerializer<*> = ListSerializer(AnimeItem.serializer())
    }
}
