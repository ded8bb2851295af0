package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Answer to adding, moving or removing a watchlist entry.
 */
@Serializable
data class WatchlistUpdateResponse(
    val success: Boolean = false,
    val message: String? = null,
    val entry: WatchlistEntry? = null,
)
