package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * An anime shared into the live chat, shown as a card under the message.
 */
@Serializable
data class ChatAnimeCard(
    val animeId: String = "",
    val title: String = "",
    val description: String? = null,
    val imageUrl: String? = null,
    val format: String? = null,
    val seasonYear: Int? = null,
    val score: Double? = null,
    val epCount: Int? = null,
)
