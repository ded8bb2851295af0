/*
 * Models one page of watchlist entries for kotlinx.serialization. Missing keys fall back to an
 * empty list, total 0 and no further page. The companion's four factories all build the same kind
 * of serializer, a list of WatchlistEntry.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One page of the user's watchlist.
 */
@Serializable
data class WatchlistResponse(
    val entries: List<WatchlistEntry> = emptyList(),
    val total: Int = 0,
    val hasMore: Boolean = false,
) {
    companion object {
        /**
         * Each call builds a new serializer for a bare JSON array of WatchlistEntry, typed
         * KSerializer<*>, so the caller casts the result.
         */
        @JvmStatic
        fun createWatchlistSerializer(): KSerializer<*> = ListSerializer(WatchlistEntry.serializer())

        @JvmStatic
        fun createDataSerializer(): KSerializer<*> = ListSerializer(WatchlistEntry.serializer())

        @JvmStatic
        fun createItemsSerializer(): KSerializer<*> = ListSerializer(WatchlistEntry.serializer())

        @JvmStatic
        fun createResultsSerializer(): KSerializer<*> = ListSerializer(WatchlistEntry.serializer())
    }
}
