package app.home

import app.chat.AnimeSearchService
import app.chat.HomeService
import app.chat.LibrarySyncService
import app.chat.LocalProgressStore
import app.chat.SessionRepository
import app.chat.SessionStore
import app.chat.SettingsRepository
import app.chat.WatchlistRepository
import app.download.dedupeContinueWatching
import app.download.sortByEpisode
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.ContinueWatchingItem
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.SessionCheckResult
import com.gallavex.belvirel.data.models.toAnimeItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * HomeViewModel — ViewModel for the Home screen.
 */
class HomeViewModel(
    private val homeService: HomeService,
    private val authService: SessionRepository,
    private val watchlistService: WatchlistRepository,
    private val sessionStore: SessionStore,
    private val librarySyncService: LibrarySyncService,
    internal val settingsStore: SettingsRepository,
    private val searchService: AnimeSearchService,
) {
    private var job: Job? = null

    /**
     * SupervisorJob keeps one failed child, such as a collector or a load, from cancelling the
     * other coroutines in this scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _uiState = MutableStateFlow(
        HomeUiState(
            true,
            false,
            false,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            LayoutConfig.DEFAULT,
            false,
            null,
        )
    )
    val uiState: StateFlow<HomeUiState> = _uiState

    /** The services under the names the row loaders (FetchCoroutine, SearchByGenreCoroutine) use. */
    internal val searchRepository: AnimeSearchService get() = searchService
    internal val topAnimeRepository: HomeService get() = homeService

    /** The state and the account repository under the names the sign-out action uses. */
    val state: MutableStateFlow<HomeUiState> get() = _uiState
    val accountRepository: SessionRepository get() = authService

    init {
        scope.launch {
            settingsStore.layoutConfig.collect { config ->
                _uiState.update { it.copy(layoutConfig = config) }
            }
        }
        scope.launch {
            authService.sessionCheck.state.collect {
                // The checked session's user (any other result: none), as the TV home's sign-in button reads it.
                _uiState.update { s -> s.copy(userProfile = (it as? SessionCheckResult.Valid)?.user) }
                // A valid session loads continue watching, then pushes the progress saved offline (HomeSuspendLambda.loadContinueAndSync).
                if (it is SessionCheckResult.Valid) { loadContinueWatching(); syncOfflineProgress() }
            }
        }
        // Runs in its own coroutine so syncing does not delay the home load below.
        scope.launch { syncOfflineProgress() }
        loadHome(false)
    }

    /**
     * Runs [fetch] for the section named [label], returning null on error.
     */
    suspend fun <T> fetchOrNull(label: String, fetch: suspend () -> T?): T? {
        return try {
            fetch()
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled scope stops here instead of being logged and
            // returned as a null section.
            if (e is kotlinx.coroutines.CancellationException) throw e
            println("[HomeVM] Failed to fetch $label: ${e.message}")
            null
        }
    }

    private suspend fun loadContinueWatching() {
        val session = sessionStore.getSessionInfo()
        // Both checks are needed: the stored session must be active and the last session check
        // must be Valid; otherwise the list is left unchanged.
        val isLoggedIn = session != null && sessionStore.isActive(session) && authService.sessionCheck.state.value is SessionCheckResult.Valid
        if (!isLoggedIn) return

        try {
            // The list as sent: an answer that lands after a removal (or another load) changed it is dropped, as it may
            // predate the removal's DELETE and would put the removed entry back.
            val sent = _uiState.value._rawContinueWatching
            val items = homeService.fetchContinueWatching(20)
            if (_uiState.value._rawContinueWatching === sent) updateContinueWatching(items.sortByEpisode())
        } catch (e: Exception) {
            println("[HomeVM] Failed to fetch continue watching: ${e.message}")
        }
    }

    private suspend fun loadRecommendations() {
        // With no item (another account's empty history) the last list's recommendations go.
        val item = _uiState.value.continueWatchingItems.firstOrNull() ?: return _uiState.update { it.copy(recommendations = emptyList()) }
        // A blank effectiveAnimeId falls back to animeId.
        val animeId = item.effectiveAnimeId.ifBlank { item.animeId } ?: return
        if (animeId.isNullOrBlank()) return

        try {
            val response = homeService.fetchRecommendations(animeId)
            val recs = response?.recommendations ?: emptyList()
            val animeList = recs.map { it.toAnimeItem() }
            // An empty result keeps the previous recommendations.
            if (animeList.isNotEmpty()) {
                // An answer for a history replaced meanwhile (the next account's after a sign-out) is dropped: its own load owns the row.
                _uiState.update { if (it.continueWatchingItems.firstOrNull() != item) it else it.copy(recommendations = animeList) }
            }
        } catch (e: Exception) {
            println("[HomeVM] Failed to fetch recommendations: ${e.message}")
        }
    }

    private fun handleError(e: Exception) {
        // Walks the whole cause chain and matches on message text, so a wrapped error whose
        // message says "timeout" also counts as a network error.
        val isNetworkError = generateSequence(e as Throwable?) { it.cause }.any { err ->
            val msg = err?.message ?: ""
            msg.contains("UnknownHostException", ignoreCase = true) ||
                msg.contains("ConnectException", ignoreCase = true) ||
                msg.contains("SocketTimeoutException", ignoreCase = true) ||
                msg.contains("NoRouteToHostException", ignoreCase = true) ||
                msg.contains("Unable to resolve host", ignoreCase = true) ||
                msg.contains("Failed to connect", ignoreCase = true) ||
                msg.contains("timeout", ignoreCase = true) ||
                msg.contains("timed out", ignoreCase = true) ||
                msg.contains("Network is unreachable", ignoreCase = true)
        }

        _uiState.update {
            it.copy(
                isLoading = false,
                isNetworkError = isNetworkError,
                error = if (isNetworkError) null else e.message,
            )
        }
    }

    // --- Continue Watching Actions ---

    private fun updateContinueWatching(items: List<ContinueWatchingItem>) {
        // The deduped list is shown, but the raw list is kept so removal and rollback work on
        // every stored entry.
        val deduped = items.dedupeContinueWatching()
        _uiState.update {
            it.copy(
                continueWatchingItems = deduped,
                _rawContinueWatching = items,
            )
        }

        // Recommendations follow the first shown item and are reloaded after every list change.
        scope.launch { loadRecommendations() }
    }

    fun reload() {
        scope.launch { loadContinueWatching() }
    }

    /** Drops the cached rows and loads them again (ActionTask kind 12, before reopening home). */
    fun clearCache(forceRefresh: Boolean) = loadHome(forceRefresh)

    fun loadHome(forceRefresh: Boolean) {
        scope.launch {
            _uiState.update { it.copy(isLoading = true, error = null, isNetworkError = false) }

            try {
                val trending = fetchOrNull("trending") {
                    homeService.fetchTrending()
                }

                _uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        trending = trending?.results?.map { it.toAnimeItem() } ?: state.trending,
                    )
                }

                loadContinueWatching()
                loadRows(forceRefresh)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * The layout's other rows: latest aired, new on site and upcoming from the home data (a null result empties
     * them, as HomeSuspendLambda.loadHome does), this season's titles as new seasons and the finished titles by score
     * (FetchCoroutine mode 0) as hidden gems; an empty fetch keeps those two as they were (as refreshHome does).
     */
    private suspend fun loadRows(forceRefresh: Boolean) {
        val data = fetchOrNull("home data") { homeService.fetchHomeData(forceRefresh) }
        // December belongs to the next year's winter.
        val now = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        val season = when (now.monthValue) { 12, 1, 2 -> "WINTER"; 3, 4, 5 -> "SPRING"; 6, 7, 8 -> "SUMMER"; else -> "FALL" }
        val year = if (now.monthValue == 12) now.year + 1 else now.year
        val seasonal = fetchOrNull("new seasons") {
            searchService.search(limit = 20, season = season, year = year, sort = "POPULARITY_DESC").results
        }.orEmpty()
        val gems = (fetchOrNull("hidden gems") { FetchCoroutine(this, 0)() } as? List<*>).orEmpty()
            .filterIsInstance<com.gallavex.belvirel.data.models.AnimeItem>().take(20)
        _uiState.update { state ->
            state.copy(
                latestEpisodes = data?.latestAired ?: emptyList(),
                newOnSite = data?.newOnSite ?: emptyList(),
                upcoming = data?.upcoming ?: emptyList(),
                newSeasons = seasonal.ifEmpty { state.newSeasons },
                hiddenGems = gems.ifEmpty { state.hiddenGems },
            )
        }
    }

    fun removeContinueWatchingItem(item: ContinueWatchingItem) {
        val animeId = item.effectiveAnimeId.ifBlank { item.animeId }
        // The episode key falls back to displayEpisode as text; the same rule is applied to each
        // stored entry, so keys compare alike.
        val episodeId = item.episodeId.ifBlank { item.displayEpisode.toString() }
        val allItems = _uiState.value._rawContinueWatching

        // Drops every raw entry with the same anime and episode key, including duplicates hidden
        // by dedupe.
        val dismissed = allItems.filterNot { existing ->
            val existingId = existing.effectiveAnimeId.ifBlank { existing.animeId }
            val existingEp = existing.episodeId.ifBlank { existing.displayEpisode.toString() }
            existingId == animeId && existingEp == episodeId
        }
        // The list is updated before the server call; on failure the dismissed entries of the snapshot
        // taken before removal come back (entries removed meanwhile stay removed).
        updateContinueWatching(dismissed)

        scope.launch {
            try {
                homeService.removeContinueWatchingEntry(animeId, episodeId)
            } catch (e: Exception) {
                // Put the dismissed entry back
                val current = _uiState.value._rawContinueWatching
                updateContinueWatching(allItems.filter { it in current || it !in dismissed })
            }
        }
    }

    /**
     * Sync locally queued progress updates to the server.
     * Only runs when a valid session exists.
     */
    suspend fun syncOfflineProgress() {
        val currentSession = sessionStore.getSessionInfo()
        if (currentSession == null || !sessionStore.isActive(currentSession)) return
        if (authService.sessionCheck.state.value !is SessionCheckResult.Valid) return

        val allProgress = LocalProgressStore.loadAll()
        if (allProgress.isEmpty()) return

        val progressEntries = allProgress.values.toList()
        println("[HomeVM] Syncing ${progressEntries.size} offline progress entries to server...")

        var synced = 0
        for (entry in progressEntries) {
            try {
                // Only push numeric string episodeIds to server
                if (entry.episodeId.removePrefix("ep-").toIntOrNull() == null) continue

                val res = AnimePrefs.animeRepository().fetchEpisodeSource(
                    entry.animeId,
                    null,
                    null,
                    entry.episodeId,
                    entry.currentTime,
                    entry.duration,
                    entry.server,
                    entry.language,
                )

                // An entry is removed only after a non-null response; a null result or an
                // exception keeps it for the next run.
                if (res != null) {
                    LocalProgressStore.remove(entry.animeId, entry.episodeId)
                    synced++
                }
            } catch (e: Exception) {
                println("[HomeVM] Offline sync failed for ${entry.animeId}/${entry.episodeId}: ${e.message}")
                // Keep local entry as offline queue; will retry later
            }
        }

        // The list is refreshed only when at least one entry was synced.
        if (synced > 0) {
            println("[HomeVM] Synced $synced/${progressEntries.size} offline progress entries")
            // Refresh continue watching to pick up updated server state
            try {
                // An entry removed while the answer was on its way (it may predate the removal's DELETE) stays removed.
                val sent = _uiState.value._rawContinueWatching
                val refreshed = homeService.fetchContinueWatching(limit = 20)
                val current = _uiState.value._rawContinueWatching
                updateContinueWatching(refreshed.sortByEpisode().filter { it in current || it !in sent })
            } catch (_: Exception) {
                // Non-fatal
            }
        }
    }
}
