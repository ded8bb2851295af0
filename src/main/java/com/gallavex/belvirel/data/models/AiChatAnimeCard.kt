package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The anime the AI chat recommends with its reply.
 */
@Serializable
data class AiChatAnimeCard(
    val animeId: String = "",
    val title: String = "",
    val description: String? = null,
    val imageUrl: String? = null,
    val format: String? = null,
    val seasonYear: Int? = null,
    val score: Double? = null,
    val epCount: Int? = null,
)
