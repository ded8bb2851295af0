package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A shop purchase (`POST /v1/shop/purchase`): the bought item, the coins left and, when sent, the user.
 */
@Serializable
data class BffShopPurchaseResponse(
    val item: BffShopItem,
    val coins: Int = 0,
    val user: BffPublicUser? = null,
)
