/*
 * Request body placing an anime in a watchlist folder, with optional notes and ids.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class UpdateWatchlistRequest(
    val animeId: String,
    val folder: String,
    val notes: String? = null,
    val anilistId: Int? = null,
    val malId: Int? = null,
)
