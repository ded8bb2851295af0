package app.home

import app.download.MediaHelper
import app.extensions.W2gEventReducer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// Suspend bodies run from HomeViewModel's coroutines.
internal object HomeSuspendLambda {

    /**
     * collect suspends for as long as layoutFlow keeps emitting, so this returns only when the
     * flow completes or the coroutine is cancelled.
     */
    suspend fun HomeViewModel.layoutObserver() {
        settingsStore.layoutFlow.collect(W2gEventReducer(2, this))
    }

    suspend fun HomeViewModel.saveLayoutFromFlow() {
        // Reads only the first emitted layout and writes that same value straight back through
        // saveLayout.
        settingsStore.saveLayout(settingsStore.layoutFlow.first())
    }

    suspend fun HomeViewModel.sessionCheck() {
        sessionStore.sessionFlow.collect(SessionCheckCollector(this))
    }

    suspend fun HomeViewModel.loadRecommendationsCase() = loadRecommendations()
    suspend fun HomeViewModel.loadContinueAndSync() { loadContinueWatching(); syncOfflineProgress() }

    /**
     * A null result from fetchOrNull becomes an empty list, so callers never receive null.
     */
    suspend fun HomeViewModel.hiddenGems(): List<HomeSection> =
        fetchOrNull("hidden gems") { homeService.getHiddenGems() } ?: emptyList()

    suspend fun HomeViewModel.trendingAnime(): List<HomeSection> =
        fetchOrNull("trending anime") { homeService.getExtendedTrending() } ?: emptyList()

    suspend fun HomeViewModel.loadHome() {
        // isLoading is raised before the fetch so the UI can show progress while fetchHomeData
        // suspends.
        _uiState.update { it.copy(isLoading = true, isRefreshing = false) }
        try {
            val data = homeService.fetchHomeData(false)
            _uiState.update { 
                // A null data result still clears both flags and sets all three lists to empty.
                it.copy(
                    isLoading = false,
                    isRefreshing = false,
                    latestAired = data?.latestAired ?: emptyList(), 
                    newOnSite = data?.newOnSite ?: emptyList(),
                    upcoming = data?.upcoming ?: emptyList()
                )
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    suspend fun HomeViewModel.checkSession() = sessionStore.checkSession()

    suspend fun HomeViewModel.fetchFullContinueHistory() {
        // Failures are only printed; the existing continue-watching list is left as it was.
        try { updateContinueWatching(MediaHelper.sortByEpisode(homeService.getContinueWatching())) }
        catch (e: Exception) { println("[HomeVM] Failed to fetch full continue history: ${e.message}") }
    }

    suspend fun HomeViewModel.refreshContinueAfterSync() {
        // Offline progress is pushed first so that the later fetch can reflect it.
        syncOfflineProgress()
        // The continue list is refetched only when sync returns true.
        if (librarySyncService.sync()) {
            try { updateContinueWatching(MediaHelper.sortByEpisode(homeService.getContinueWatching())) }
            catch (e: Exception) { println("[HomeVM] Failed to refresh continue after sync: ${e.message}") }
        }
    }
}
