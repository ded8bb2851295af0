/*
 * Holds one anime's watchlist folder and its optional MAL and AniList ids.
 */
package app.settings

data class ExistingTrackerImport(
    val animeId: String,
    val folder: String,
    val malId: Int?,
    val anilistId: Int?
)
