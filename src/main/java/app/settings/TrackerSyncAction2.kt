/*
 * Sends one watchlist entry's folder and progress to a tracker. invoke chooses AniList when kind
 * is 0 and MAL for any other kind. Both paths normalize the folder, work out progress and call the
 * repository update with a null score. They add a completion label only when the folder is
 * COMPLETED.
 */
package app.settings

import com.gallavex.belvirel.data.models.WatchlistEntry

class TrackerSyncAction2(
    private val kind: Int,
    private val entry: WatchlistEntry,
    private val owner: SettingsViewModel
) {

    suspend operator fun invoke() {
        if (kind == 0) {
            syncByAnilist()
        } else {
            syncByMal()
        }
    }

    private suspend fun syncByAnilist() {
        // !! throws if the entry has no AniList id, so kind must match an id the entry actually
        // has.
        val anilistId = entry.anime.anilistId!!
        // A missing folder becomes an empty string and is sent that way.
        val folder = normalizedFolder().orEmpty()
        val episodeCount = episodeCount(folder, entry.anime.epCount)
        owner.repository.updateAnilistEntry(
            anilistId = anilistId,
            folder = folder,
            progress = episodeCount,
            episodeCount = entry.anime.epCount,
            score = null,
            completedDate = if (folder == "COMPLETED") SettingsViewModel.completedLabel(owner) else null
        )
    }

    private suspend fun syncByMal() {
        // !! throws here when the MAL id is null.
        val malId = entry.anime.malId!!
        val folder = normalizedFolder().orEmpty()
        val episodeCount = episodeCount(folder, entry.anime.epCount)
        owner.repository.updateMalEntry(
            malId = malId,
            folder = folder,
            progress = episodeCount,
            episodeCount = entry.anime.epCount,
            score = null,
            completedDate = if (folder == "COMPLETED") SettingsViewModel.completedLabel(owner) else null
        )
    }

    private fun normalizedFolder(): String? {
        // Trimming and uppercasing let " completed " match the COMPLETED checks.
        return entry.effectiveFolder?.trim()?.uppercase()
    }

    private fun episodeCount(folder: String, epCount: Int?): Int? {
        // A positive entry progress always wins. Otherwise only a COMPLETED folder reports
        // progress, the full count: no progress, epCount 12, COMPLETED gives 12. A zero or missing
        // count gives null.
        val n = entry.progress.takeIf { it > 0 }
        if (n != null) return n
        return if (folder == "COMPLETED") epCount?.takeIf { it > 0 } else null
    }
}
