package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A sticker as a chat message carries it.
 */
@Serializable
data class StickerMessage(
    val id: String = "",
    val name: String = "",
    val mediaType: String = "image",
    val assetUrl: String = "",
    val thumbnailUrl: String? = null,
    val accessMode: String = "free",
)
