/*
 * Pairs one tracker entry with its matched anime (if any), the resolved ids and the id of an
 * existing duplicate.
 */
package app.settings

import app.chat.Job
import com.gallavex.belvirel.data.models.AnimeItem

internal data class ResolvedTrackerImport(
    val entry: Job,
    val match: AnimeItem?,
    val animeId: String,
    val malId: Int?,
    val anilistId: Int?,
    val duplicateAnimeId: String?,
)
