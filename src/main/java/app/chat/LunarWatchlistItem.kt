package app.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only slug is required. posterUrl and title default to null.
 * The JSON key for posterUrl is "poster_url".
 */
@Serializable(with = LunarWatchlistItemSerializer::class)
data class LunarWatchlistItem(
    val slug: String,
    @SerialName("poster_url") val posterUrl: String? = null,
    val title: String? = null,
)
