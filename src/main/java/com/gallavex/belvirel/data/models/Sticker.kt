/*
 * Describes one serializable sticker; every field has a default, so absent keys still decode.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Sticker(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val mediaType: String = "image",
    val assetUrl: String = "",
    val thumbnailUrl: String? = null,
    val accessMode: String = "free",
    val priceCoins: Int = 0,
    val owned: Boolean = false
) {
    /**
     * Keeps only identity and media fields; description, access mode, price and ownership are
     * dropped.
     */
    fun toMessage() = StickerMessage(id, name, mediaType, assetUrl, thumbnailUrl)
}
