package app.watchlist

import app.schedule.ScheduleViewModel
import com.gallavex.belvirel.data.models.WatchlistEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * Loads the whole watchlist for the schedule screen, so entries on the list can be marked: the
 * anime keys, AniList ids and MAL ids of every entry not in the DROPPED folder.
 */
class WatchlistSyncCoroutine(
    val viewModel: ScheduleViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        vm.mutableState.update { it.copy(playAudio = true) }
        try {
            val entries = mutableListOf<WatchlistEntry>()
            var offset = 0
            // Pages of 100; the offset advances by the entries received, and an empty page stops
            // the loop even when the total says there are more.
            var page = vm.watchlistService.getWatchlist(100, offset)
            while (page != null) {
                entries += page.entries
                offset += page.entries.size
                if (page.entries.isEmpty() || offset >= page.total) break
                page = vm.watchlistService.getWatchlist(100, offset)
            }
            val visible = entries.filterNot { it.displayFolder.equals("DROPPED", ignoreCase = true) }
            vm.mutableState.update { state ->
                state.copy(
                    playAudio = false,
                    subtitleFont = visible.mapNotNull { e ->
                        e.effectiveAnimeId.trim().lowercase(Locale.ROOT).takeUnless { it.isBlank() }
                    }.toSet(),
                    subtitleCornerRadius = visible.mapNotNull { it.anime.anilistId }.toSet(),
                    subtitleBottomPadding = visible.mapNotNull { it.anime.malId }.toSet(),
                )
            }
        } catch (t: Exception) {
            // On failure only the loading flag changes; the keys and ids keep their values.
            vm.mutableState.update { it.copy(playAudio = false) }
        }
    }
}
