package search


/** Results per page; load-more asks for the next page from the offset reached so far. */
internal const val SEARCH_PAGE_SIZE = 20

/**
 * One search with the current keyword and filters. A new search (not [isLoadMore]) starts from
 * offset 0 and replaces the results; load-more appends the next page. A failed request keeps the
 * results and marks the state offline.
 */
internal suspend fun SearchViewModel.runSearch(isLoadMore: Boolean) {
    val before = mutableUiState.value
    if (isLoadMore) {
        if (before.isLoadingMore || !before.hasMore) return
        mutableUiState.value = before.copy(isLoadingMore = true)
    } else {
        mutableUiState.value = before.copy(isLoading = true, currentOffset = 0)
    }
    val state = mutableUiState.value
    val offset = if (isLoadMore) state.currentOffset else 0
    try {
        val response = searchService.search(
            query = state.keyword.trim().takeIf { it.isNotEmpty() },
            limit = SEARCH_PAGE_SIZE,
            offset = offset,
            format = state.selectedType,
            status = state.selectedStatus,
            genre = state.selectedGenres.takeIf { it.isNotEmpty() }?.joinToString(","),
            season = state.selectedSeason,
            year = state.selectedYear?.trim()?.toIntOrNull(),
            sort = state.selectedSort,
            country = state.selectedCountry,
        )
        val page = response.results
        val next = offset + page.size
        mutableUiState.value = mutableUiState.value.copy(
            results = if (isLoadMore) mutableUiState.value.results + page else page,
            isLoading = false,
            isLoadingMore = false,
            currentOffset = next,
            total = response.total,
            // An empty page ends paging even when the total says more.
            hasMore = page.isNotEmpty() && next < response.total,
            isOffline = false,
        )
    } catch (e: kotlinx.coroutines.CancellationException) {
        mutableUiState.value = mutableUiState.value.copy(isLoading = false, isLoadingMore = false)
        throw e
    } catch (e: Exception) {
        println("[SearchVM] search error: ${e.message}")
        mutableUiState.value = mutableUiState.value.copy(isLoading = false, isLoadingMore = false, isOffline = true)
    }
}


/** Pause after a keystroke before the keyword search runs; a newer keyword cancels the wait. */
internal const val KEYWORD_DEBOUNCE_MS = 400L

/** The keyword search setKeyword starts (LambdaContinuation kind 18): waits out typing, then searches. */
suspend fun SearchViewModel.searchKeyword() {
    kotlinx.coroutines.delay(KEYWORD_DEBOUNCE_MS)
    runSearch(false)
}
