package app.library

import app.ui5.AnimeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * Moves an anime into a watchlist folder (kind 4: from the details screen). On success the details
 * state shows the anime in [folder] ("Remove": off the list); a failed request leaves the state as it was.
 */
class FolderMoveTask(
    private val target: Any?,
    private val folder: String,
    private val animeId: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val vm = target as AnimeDetailViewModel
                val details = vm.mutableUiState.value.details
                val response = try {
                    vm.watchlistService.updateWatchlist(animeId, folder, details?.anilistId, details?.malId)
                } catch (e: Exception) {
                    println("[AnimeInfoVM] moveToFolder error: ${e.message}")
                    null
                }
                // A move answered after another anime was opened (a recommendation) leaves that one's folder as it is.
                if (response?.success == true && vm.animeId == animeId) {
                    // "Remove" takes the anime off the list (the watch screen's move, WatchInfoLoader, clears it the same way).
                    vm.mutableUiState.update { it.copy(isInWatchlist = folder != "Remove", watchlistFolder = folder.takeIf { f -> f != "Remove" }) }
                }
            }
            else -> throw IllegalArgumentException("FolderMoveTask: no body for kind $kind")
        }
    }
}
