package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The outcome of a coin flip bet.
 */
@Serializable
data class BffCoinFlipResponse(
    val result: String = "",
    val won: Boolean = false,
    val payout: Int = 0,
    val coins: Int = 0,
    val side: String? = null,
)
