package app.chat

import kotlinx.serialization.Serializable

/**
 * Only slug is required. posterUrl and title default to null.
 */
@Serializable
data class LunarWatchlistItem(
    val slug: String,
    val posterUrl: String? = null,
    val title: String? = null,
)
