/*
 * Loads one anime's details into the view model's UI state and then starts follow-up loads; a
 * second function fills in per-episode watch progress. loadAnimeInfo resets the loading state,
 * fetches details with a forced refresh, works out the watchlist folder, publishes the result,
 * then launches five independent coroutines in viewModelScope. Both functions discard results once
 * the view model has moved on to another anime, and both catch exceptions and log them instead of
 * rethrowing.
 */
package app.ui5

import androidx.lifecycle.viewModelScope
import com.gallavex.belvirel.data.models.AnimeDetails
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun loadAnimeInfo(viewModel: AnimeDetailsViewModel, animeId: String) {
    viewModel.mutableUiState.update {
        // Episodes and error are cleared at the start so data from a previously opened anime is
        // not shown while this one loads.
        it.copy(isLoading = true, error = null, isLoadingEpisodes = false, episodes = emptyList())
    }
    try {
        val details = viewModel.infoService.getAnimeDetails(animeId, forceRefresh = true)
        // An answer for an anime left meanwhile (another one opened) is dropped: that one's load owns the state.
        if (viewModel.animeId != animeId) return
        if (details == null) {
            viewModel.mutableUiState.update { it.copy(isLoading = false, error = "Failed to load anime details.") }
            return
        }
        val folder = try {
            // Only the first page of 100 entries at offset 0 is searched. An anime that is not on
            // that page falls back to the folder carried in its details.
            val response = viewModel.watchlistService.getWatchlist(100, 0)
            // Match the watchlist entry by anime id, AniList id or MAL id
            val match = response?.entries?.firstOrNull { entry ->
                entry.effectiveAnimeId.equals(animeId, ignoreCase = true)
                    || entry.effectiveAnimeId.equals(details.animeId, ignoreCase = true)
                    || (details.anilistId != null && entry.anime.anilistId == details.anilistId)
                    || (details.malId != null && entry.anime.malId == details.malId)
            }
            // The folder is taken in this order: the matched watchlist entry, then details.folder,
            // then details.watchlist.folder. A null result means the anime is treated as not in
            // the watchlist.
            match?.displayFolder ?: details.folder ?: details.watchlist?.folder
        } catch (e: Exception) {
            println("[AnimeInfoVM] watchlist lookup error: ${e.message}")
            // A failed watchlist lookup does not fail the whole load; only the details' own folder
            // is used.
            details.folder ?: details.watchlist?.folder
        }
        // This check is repeated because the watchlist call also suspends, and the user may have
        // switched anime in the meantime.
        if (viewModel.animeId != animeId) return
        viewModel.mutableUiState.update {
            it.copy(isLoading = false, details = details, episodes = details.episodes ?: emptyList(), isInWatchlist = folder != null, watchlistFolder = folder, episodeProgress = emptyMap())
        }
        // The follow-up loads start only after details are published, and each one receives them
        // directly.
        viewModel.viewModelScope.launch { viewModel.refreshAnimeInfo() }
        viewModel.viewModelScope.launch { loadAnimeDetailsStream(viewModel, animeId) }
        viewModel.viewModelScope.launch { loadFranchise(viewModel, details) }
        viewModel.viewModelScope.launch { loadRecommendations(viewModel, details) }
        viewModel.viewModelScope.launch { AnimeInfoFetcher().loadDetails(viewModel, details) }
    } catch (e: Exception) {
        println("[AnimeInfoVM] loadAnimeInfo error: ${e::class.simpleName ?: "Exception"}: ${e.message}")
        e.printStackTrace()
        viewModel.mutableUiState.update {
            // The same exception class and message that were logged are shown to the user.
            it.copy(isLoading = false, error = "Error: ${e::class.simpleName ?: "Exception"}: ${e.message}")
        }
    }
}

suspend fun refreshWatchProgress(viewModel: AnimeDetailsViewModel, animeId: String, details: AnimeDetails?) {
    try {
        // Every episode's progress (not the latest per anime, which marks only the last episode watched).
        val continueWatching = viewModel.homeService.fetchContinueWatchingPage(100)?.data.orEmpty()
        val matching = continueWatching.filter { item ->
            item.animeId == animeId
                || item.effectiveAnimeId == animeId
                || (details != null && (item.animeId == details.animeId || item.effectiveAnimeId == details.animeId))
                || (details != null && details.anilistId != null && item.anime.anilistId != null && details.anilistId == item.anime.anilistId)
                || (details != null && details.malId != null && item.anime.malId != null && details.malId == item.anime.malId)
        }
        viewModel.mutableUiState.update {
            // An answer for an anime left meanwhile (another one opened, DetailsLoadTask) is dropped.
            if (isAnotherAnime(it.details, animeId)) return@update it
            // Progress is keyed by displayEpisode. If two items share an episode, associate keeps
            // the later one; for example, two items for episode 3 leave only the second item's
            // progress.
            it.copy(episodeProgress = matching.associate { item -> item.displayEpisode to EpisodeProgress(item.progress, item.duration) })
        }
    } catch (e: Exception) {
        println("[AnimeInfoVM] refreshWatchProgress error: ${e.message}")
    }
}
