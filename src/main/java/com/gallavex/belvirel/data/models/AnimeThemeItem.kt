package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * One opening or ending of an anime, from AnimeThemes.
 */
@Serializable
data class AnimeThemeItem(
    val id: Int = 0,
    val type: String = "",
    val sequence: Int? = null,
    val songTitle: String? = null,
    val artists: List<String> = emptyList(),
    val videoUrl: String? = null,
    val audioUrl: String? = null,
) {
    /** "OP1", "ED2" ...; the type alone when it has no number. */
    val displayType: String get() = type + (sequence?.toString() ?: "")

    /** The video, else the audio. */
    val playableUrl: String? get() = videoUrl?.takeIf { it.isNotBlank() } ?: audioUrl
}
