/*
 * Dispatches an integer action code to one of several view model operations for a URL string.
 * Codes 0 to 6 hand the string to detail loading, server loading, episode search or an
 * IO-dispatched media action. Any other code treats the string as a watchlist status. That path
 * sets isUpdatingWatchlist around the repository call and clears it on every exit.
 */
package app.comments

import app.chat.MediaActionLambda
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.WatchlistUpdateResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Runs one of the view model's background actions for a media URL.
class WatchInfoLoader(
    private val viewModelSingleton: WatchViewModel,
    private val url: String,
    private val action: Int,
) {
    suspend fun run() {
        when (action) {
            // Codes 0 and 3 share detail loading, and codes 1, 4 and 6 share loadServers with a
            // null second argument.
            0, 3 -> viewModelSingleton.animeDetailsRepository.load(url)
            1, 4, 6 -> viewModelSingleton.loadServers(url, null)
            2 -> {
                try {
                    val episodes = viewModelSingleton.searchEpisodes(url)
                    // The cache is filled only with a non-empty result and only while it is still
                    // empty. The first such search therefore wins, and later searches never
                    // overwrite the cached query.
                    if (episodes.isNotEmpty() && viewModelSingleton.cachedEpisodes == null) {
                        viewModelSingleton.cachedEpisodes = episodes
                        viewModelSingleton.cachedQuery = url
                    }
                } catch (e: Exception) {
                    // search failures are ignored
                }
            }
            // Code 5 runs MediaActionLambda on the settings repository's IO dispatcher and
            // suspends until it finishes.
            5 -> withContext(viewModelSingleton.settingsRepository.ioDispatcher, MediaActionLambda(url, 10, null))
            else -> loadWatchInfo()
        }
    }

    /**
     * Reached for any code outside 0 to 6, for example 7 or -1.
     */
    private suspend fun loadWatchInfo() {
        val uiState = viewModelSingleton.uiState
        uiState.update { it.copy(isUpdatingWatchlist = true) }
        try {
            // With an empty title the repository is not called, but the busy flag is still set and
            // cleared.
            if (viewModelSingleton.title.isNotEmpty()) {
                val anime: AnimeItem? = uiState.value.data?.anime
                // Each ID prefers the anime item's value and falls back to the top-level field in
                // data.
                val anilistId = anime?.anilistId ?: uiState.value.data?.anilistId
                val malId = anime?.malId ?: uiState.value.data?.malId
                val updateWatchlist: WatchlistUpdateResponse? = viewModelSingleton.watchlistRepository.updateWatchlist(viewModelSingleton.title, url, anilistId, malId)
                // A null response leaves the stored status unchanged.
                if (updateWatchlist != null) {
                    // "Remove" clears the watchlist status
                    uiState.update { state ->
                        state.copy(data = state.data?.copy(watchlistStatus = if (url == "Remove") null else url))
                    }
                }
            }
        } catch (th: Throwable) {
            // The busy flag is cleared before rethrowing so it does not stay set after an error.
            // The throwable, including cancellation, still propagates to the caller.
            uiState.update { it.copy(isUpdatingWatchlist = false) }
            throw th
        }
        // Normal-path reset, covering both the skipped call and the completed call.
        uiState.update { it.copy(isUpdatingWatchlist = false) }
    }
}
