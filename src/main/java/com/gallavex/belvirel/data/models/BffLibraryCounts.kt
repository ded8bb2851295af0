/*
 * Holds two library counts, each defaulting to zero when absent during decoding.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BffLibraryCounts(
    val watchlistCount: Int = 0,
    val continueWatchingCount: Int = 0,
)
