package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A redeemed code (`POST /v1/shop/redeem`): the Berries it gave, the coins now held and, when sent, the user.
 */
@Serializable
data class BffShopRedeemResponse(
    val coins: Int = 0,
    val rewardCoins: Int = 0,
    val message: String? = null,
    val user: BffPublicUser? = null,
)
