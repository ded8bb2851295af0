/*
 * Holds the watchlist screen's state in one flow and fills it with entries loaded from the
 * repository. Each folder, filter or search change stores the new choice and restarts loading
 * through one tracked job, which cancels any load still running. loadMore instead appends the next
 * page. When a query, genre, format or status filter is set, a load keeps fetching until it has
 * every entry, then filters them in memory. The result, an error message or a network flag is then
 * written back in one state update.
 */
package app.animelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.LibrarySyncService
import app.chat.WatchlistRepository
import app.download.FileUtils
import app.navigation2.AnimePrefs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WatchlistViewModel : ViewModel() {
    private val repository: WatchlistRepository = AnimePrefs.watchlistRepository()
    private val settings: LibrarySyncService = AnimePrefs.librarySyncService()
    private val state = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = state.asStateFlow()

    /**
     * reload and updateSearchQuery cancel this job before starting a new one. loadMore replaces it
     * without cancelling and relies on its own busy check.
     */
    private var searchJob: Job? = null

    init {
        // Setup runs in its own coroutine, and the first load, launched next, does not wait for
        // it.
        viewModelScope.launch {
            AppSetupJob.ensureReady(context = AnimePrefs.appContext())
        }
        reload()
    }

    private fun reload() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            fetchWatchlist(append = false)
        }
    }

    private suspend fun fetchWatchlist(append: Boolean) {
        // An append continues from the page value stored by the previous load. For example, after
        // a first page of 20 entries, page is 20, so the next request starts at offset 20.
        val offset = if (append) state.value.page else 0
        if (append) {
            state.update {
                it.copy(
                    isLoadingMore = true,
                    error = null
                )
            }
        } else {
            state.update {
                it.copy(
                    isLoading = true,
                    error = null
                )
            }
        }

        try {
            val st = state.value
            // The "All" and "All lists" choices, like the "All formats" and "All statuses"
            // defaults below, mean no filter and become null.
            val folderFilter = st.folder.takeIf { it != "All" && it != "All lists" }
            val formatFilter = st.format.takeIf { it != "All formats" }
            val statusFilter = st.status.takeIf { it != "All statuses" }
            // Only folder and sort go to the repository; query, genres, format and status are
            // checked in memory. So any one of them forces the whole list to be fetched, and the
            // first request then asks for 100 entries instead of 20.
            val hasClientFilters = st.query.isNotBlank() ||
                st.genres.isNotEmpty() ||
                formatFilter != null ||
                statusFilter != null

            val response = repository.fetchPage(
                perPage = if (hasClientFilters) 100 else 20,
                offset = offset,
                folder = folderFilter,
                sort = st.sortOrder
            )

            if (response != null) {
                val loadedEntries = buildList {
                    addAll(response.entries)
                    // Client-side filters need the whole list, so keep fetching until the total is reached
                    if (hasClientFilters) {
                        // nextOffset starts at the number already collected. For example, with a
                        // total of 250 and a first page of 100, it fetches offsets 100 and 200,
                        // then stops at 250.
                        var nextOffset = size
                        while (nextOffset < response.total) {
                            val nextPage = repository.fetchPage(
                                perPage = 100,
                                offset = nextOffset,
                                folder = folderFilter,
                                sort = st.sortOrder
                            ) ?: break
                            // A null or empty page ends the loop, so a total larger than what the
                            // server returns cannot loop forever; the entries gathered so far are
                            // kept.
                            if (nextPage.entries.isEmpty()) break
                            addAll(nextPage.entries)
                            nextOffset += nextPage.entries.size
                        }
                    }
                }
                val searchText = st.query.trim()
                val filteredEntries = loadedEntries.filter { entry ->
                    val anime = entry.anime
                    // The query matches, ignoring case, any of the four titles or the entry id; a
                    // null title never matches.
                    val matchesQuery = searchText.isBlank() || listOf(
                        anime.title.english,
                        anime.title.romaji,
                        anime.title.native,
                        anime.title.userPreferred,
                        entry.effectiveAnimeId
                    ).any { it?.contains(searchText, ignoreCase = true) == true }
                    // Every selected genre must appear on the anime. With no genres selected,
                    // all() returns true.
                    val matchesGenres = st.genres.all { genre ->
                        anime.genres.orEmpty().any { it.equals(genre, ignoreCase = true) }
                    }
                    val matchesFormat = formatFilter == null ||
                        anime.format.equals(formatFilter, ignoreCase = true)
                    val matchesStatus = statusFilter == null ||
                        anime.status.equals(statusFilter, ignoreCase = true)

                    matchesQuery && matchesGenres && matchesFormat && matchesStatus
                }
                val newItems = filteredEntries.map { entry ->
                    val anime = entry.anime
                    val animeId = entry.effectiveAnimeId
                    // When the anime has no id but the entry does, the entry's id is written into
                    // slug. Each item also takes the entry's display folder.
                    val itemWithId = if (anime.animeId.isBlank() && animeId.isNotBlank()) {
                        anime.copy(slug = animeId)
                    } else anime
                    itemWithId.copy(folder = entry.displayFolder)
                }

                state.update {
                    // With local filters, total is the filtered count and hasMore is false, so a
                    // filtered list is never appended to. Without them, page is offset plus the
                    // entries returned. More pages are assumed when the server says so or when a
                    // full page of 20 arrived.
                    val newItemsList = if (append) it.items + newItems else newItems
                    it.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        items = newItemsList,
                        total = if (hasClientFilters) filteredEntries.size else response.total,
                        page = offset + filteredEntries.size,
                        hasMore = !hasClientFilters && (response.hasMore || response.entries.size >= 20),
                        isNetworkError = false
                    )
                }
            } else {
                // A null response clears both loading flags, sets a fixed message and leaves the
                // items as they were.
                state.update {
                    it.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        error = "Failed to load watchlist",
                        isNetworkError = false
                    )
                }
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e // a search typed on cancels this one: the newer load owns the state
            // A network error sets isNetworkError and no message; any other exception shows its
            // own message.
            val isNetError = FileUtils.isNetworkError(e)
            state.update {
                it.copy(
                    isLoading = false,
                    isLoadingMore = false,
                    error = if (isNetError) null else e.message,
                    isNetworkError = isNetError
                )
            }
        }
    }

    /**
     * Clearing items, page and total before reloading empties the list at once and makes the next
     * load start from offset 0; the other filter setters follow the same pattern.
     */
    fun selectFolder(folder: String) {
        state.update {
            it.copy(folder = folder, items = emptyList(), page = 0, total = 0)
        }
        reload()
    }

    /**
     * Choosing a genre that is already selected removes it.
     */
    fun toggleGenre(genre: String) {
        state.update {
            val genres = it.genres
            val updatedGenres = if (genres.contains(genre)) genres - genre else genres + genre
            it.copy(genres = updatedGenres, items = emptyList(), page = 0, total = 0)
        }
        reload()
    }

    /**
     * The defaults set here, "All lists", "All formats" and "All statuses", are the values the
     * load treats as no filter.
     */
    fun resetFilters() {
        searchJob?.cancel()
        state.update {
            it.copy(
                query = "",
                genres = emptyList(),
                format = "All formats",
                status = "All statuses",
                sortOrder = "last_updated",
                folder = "All lists",
                items = emptyList(),
                page = 0,
                total = 0
            )
        }
        reload()
    }

    /**
     * Only genres are cleared; query, folder, format, status and sort stay as they are.
     */
    fun clearSelection() {
        state.update { it.copy(genres = emptyList(), items = emptyList(), page = 0, total = 0) }
        reload()
    }

    /**
     * Unlike the other setters, this keeps the current items until the new load replaces them, and
     * each call cancels the load started by the previous one.
     */
    fun updateSearchQuery(query: String) {
        state.update { it.copy(query = query) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            fetchWatchlist(append = false)
        }
    }

    /**
     * A null argument keeps the current value.
     */
    fun setFilters(sort: String? = null, format: String? = null, status: String? = null) {
        state.update {
            it.copy(
                status = status ?: it.status,
                format = format ?: it.format,
                sortOrder = sort ?: it.sortOrder,
                items = emptyList(),
                page = 0,
                total = 0
            )
        }
        reload()
    }

    /** The next page after the loaded ones, asked for once the grid is scrolled to its end. */
    fun loadMore() {
        val st = state.value
        // Nothing happens when the last load reported no more pages or a load is still running, so
        // repeated scroll events start no duplicate appends.
        if (!st.hasMore || st.isLoading || st.isLoadingMore) return
        searchJob = viewModelScope.launch {
            fetchWatchlist(append = true)
        }
    }

    fun refreshWatchlist() {
        state.update {
            it.copy(
                items = emptyList(),
                page = 0,
                total = 0
            )
        }
        reload()
    }

    /**
     * In setFilters$default, each set mask bit turns its argument into null, which setFilters
     * reads as "keep". For example, mask 5 sets bits 0 and 2, so sort and status stay and only
     * format changes.
     */
    companion object {
        /** fetchWatchlist as its R8-compiled frame (WatchlistContinuation) re-enters it. */
        @JvmStatic
        suspend fun `fetchWatchlist$default`(viewModel: WatchlistViewModel, append: Boolean) = viewModel.fetchWatchlist(append)

        /**
         * setFilters with its default mask, as the R8-compiled Java callers (FilterResetAction) call it: a masked
         * argument (bit 0 sort, bit 1 format, bit 2 status) takes its default, null.
         */
        @JvmStatic
        fun `setFilters$default`(viewModel: WatchlistViewModel, sort: String?, format: String?, status: String?, mask: Int) =
            viewModel.setFilters(sort.takeIf { mask and 1 == 0 }, format.takeIf { mask and 2 == 0 }, status.takeIf { mask and 4 == 0 })
    }
}
