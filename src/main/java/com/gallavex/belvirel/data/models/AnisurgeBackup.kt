/*
 * Holds a library backup as one serializable value; every key has a default, so a backup missing
 * any of them still decodes, with empty lists and settings left null.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A backup of the user's library and settings.
 */
@Serializable
data class AnisurgeBackup(
    val version: Int = 1,
    val createdAt: Long = 0L,
    val watchlist: List<WatchlistEntry> = emptyList(),
    val continueWatching: List<ContinueWatchingItem> = emptyList(),
    val settings: BackupSettings? = null,
) {
    companion object {
        @JvmStatic
        fun watchlistSerializer(): KSerializer<*> = ListSerializer(WatchlistEntry.serializer())

        @JvmStatic
        fun continueWatchingSerializer(): KSerializer<*> = ListSerializer(ContinueWatchingItem.serializer())
    }
}
