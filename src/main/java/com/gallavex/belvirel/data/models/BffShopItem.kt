package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * An item of the coin shop: an avatar frame, sticker pack or other cosmetic.
 */
@Serializable
data class BffShopItem(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val kind: String = "",
    val mediaType: String = "image",
    val assetUrl: String = "",
    val thumbnailUrl: String? = null,
    val priceCoins: Int = 0,
    val priceCoinsOriginal: Int? = null,
    val premiumDiscountPercent: Int? = null,
    val owned: Boolean = false,
)
