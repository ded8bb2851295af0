package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Cover art in the sizes AniList gives; [bestUrl] is the largest one present.
 */
@Serializable
data class CoverImage(
    val extraLarge: String? = null,
    val large: String? = null,
    val medium: String? = null,
    val color: String? = null,
) {
    val bestUrl: String?
        get() = listOf(extraLarge, large, medium).firstOrNull { !it.isNullOrBlank() }
}
