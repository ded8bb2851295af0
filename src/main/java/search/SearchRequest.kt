package search

/**
 * One search with the current keyword and filters (CoroutineAction's case 6): a new search (not [isLoadMore])
 * starts from offset 0 and replaces the results; load-more appends the next page.
 */
internal suspend fun SearchViewModel.runSearch(isLoadMore: Boolean) {
    kotlinx.coroutines.coroutineScope { app.compose.CoroutineAction(this@runSearch, isLoadMore, null).invoke(this) }
}

/** Pause after a keystroke before the keyword search runs; a newer keyword cancels the wait. */
internal const val KEYWORD_DEBOUNCE_MS = 400L

/** The keyword search setKeyword starts (LambdaContinuation kind 18): waits out typing, then searches. */
suspend fun SearchViewModel.searchKeyword() {
    kotlinx.coroutines.delay(KEYWORD_DEBOUNCE_MS)
    runSearch(false)
}
