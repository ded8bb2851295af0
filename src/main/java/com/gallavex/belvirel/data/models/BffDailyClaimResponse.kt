/*
 * Daily claim result; missing JSON keys decode to the defaults false, zero or null.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffDailyClaimResponse(
    val granted: Boolean = false,
    val amount: Int = 0,
    val coins: Int = 0,
    val loginStreak: Int = 0,
    val message: String? = null,
    val xp: BffXpSummary? = null
)
