package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

// ─── API Response Models ──────────────────────────────────────────────────────

@Serializable
data class AnimeThemesResponse(
    val anilistId: Int = 0,
    val animeTitle: String = "",
    val themes: List<AnimeThemeItem> = emptyList()
)
