/*
 * Keeps the search screen's state in one MutableStateFlow that is exposed read-only as uiState.
 * Each filter method copies the current state with one field changed and then calls
 * launchSearch(false). setKeyword takes another path: it cancels its previous job and launches a
 * separate coroutine stored in searchJob. A first search starts at construction, and scrollIndex
 * holds the reported scroll position for the screen to read back.
 */
package search

import app.compose.CoroutineAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.chat.AnimeSearchService
import app.chat.LambdaContinuation

class SearchViewModel(val searchService: AnimeSearchService) : ViewModel() {
    /**
     * The initial state starts with hasMore true and selectedSort "Popularity", and resetFilters
     * restores that sort rather than null.
     */
    val mutableUiState = MutableStateFlow(
        SearchUiState(
            results = emptyList(),
            isLoading = false,
            isLoadingMore = false,
            currentOffset = 0,
            total = 0,
            hasMore = true,
            keyword = "",
            selectedGenres = emptyList(),
            selectedSeason = null,
            selectedYear = null,
            selectedType = null,
            selectedStatus = null,
            selectedSort = "Popularity",
            selectedCountry = null,
            isOffline = false,
        ),
    )

    val uiState: StateFlow<SearchUiState> = mutableUiState.asStateFlow()
    /**
     * Only setKeyword assigns this job; the jobs from launchSearch are returned but not kept here.
     */
    var searchJob: Job? = null

    /** The service and the source searched (null: the catalog), as the hub's page fetch names them. */
    val repository: AnimeSearchService get() = searchService
    var sourceId: String? = null

    /** The first visible result's index, kept as the list scrolls (the hub's scroll sync reports it). */
    var scrollIndex: Int = 0
        private set

    fun onScrollChanged(index: Int) {
        scrollIndex = index
    }

    /**
     * The init block sits after the flow declarations, and Kotlin runs initializers in source
     * order, so mutableUiState already exists when this first search starts.
     */
    init {
        launchSearch(false)
    }

    /**
     * This method returns every filter and the sort to their defaults but leaves the keyword,
     * whereas clearFilters empties only the genres.
     */
    fun resetFilters() {
        mutableUiState.value = mutableUiState.value.copy(
            selectedGenres = emptyList(),
            selectedSeason = null,
            selectedYear = null,
            selectedType = null,
            selectedStatus = null,
            selectedSort = "Popularity",
            selectedCountry = null,
        )
        launchSearch(false)
    }

    fun clearFilters() {
        mutableUiState.value = mutableUiState.value.copy(
            selectedGenres = emptyList(),
        )
        launchSearch(false)
    }

    /**
     * Each setter clears its filter when given null, and every call starts a new search even if
     * the value is unchanged.
     */
    fun setCountry(str: String?) {
        mutableUiState.value = mutableUiState.value.copy(selectedCountry = str)
        launchSearch(false)
    }

    /**
     * Toggling "Action" on ["Action"] gives [], and toggling "Drama" gives ["Action", "Drama"]. A
     * new list is built, so the copied state differs from the old one.
     */
    fun toggleGenre(genre: String) {
        val mutableList = mutableUiState.value.selectedGenres
        val plusElement: List<Any>
        val contains: Boolean = mutableList.contains(genre)
        if (contains) {
            plusElement = mutableList - genre
        } else {
            plusElement = mutableList + genre
        }
        mutableUiState.value = mutableUiState.value.copy(selectedGenres = plusElement)
        launchSearch(false)
    }

    fun setKeyword(keyword: String) {
        // The keyword is written first, so the job launched below starts from state that already
        // holds it.
        mutableUiState.value = mutableUiState.value.copy(keyword = keyword)
        val job = searchJob
        // This cancels the keyword job started by the previous call before the next one launches.
        job?.cancel()
        searchJob = viewModelScope.launch(block = LambdaContinuation(this, null, 18))
    }

    fun setSeason(str: String?) {
        mutableUiState.value = mutableUiState.value.copy(selectedSeason = str)
        launchSearch(false)
    }

    fun setSort(str: String?) {
        mutableUiState.value = mutableUiState.value.copy(selectedSort = str)
        launchSearch(false)
    }

    fun setStatus(str: String?) {
        mutableUiState.value = mutableUiState.value.copy(selectedStatus = str)
        launchSearch(false)
    }

    fun setType(str: String?) {
        mutableUiState.value = mutableUiState.value.copy(selectedType = str)
        launchSearch(false)
    }

    fun setYear(str: String?) {
        mutableUiState.value = mutableUiState.value.copy(selectedYear = str)
        launchSearch(false)
    }

    /**
     * isLoadMore is handed to CoroutineAction unchanged, and every call in this class passes
     * false.
     */
    fun launchSearch(isLoadMore: Boolean): Job {
        return viewModelScope.launch(block = CoroutineAction(this, isLoadMore, null))
    }
}
