package app.compose

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import search.SearchViewModel
import search.runSearch

/**
 * The search body as SearchViewModel.launchSearch starts it: `CoroutineAction(viewModel, isLoadMore, null)`
 * runs one search (or the next page when isLoadMore).
 */
fun CoroutineAction(viewModel: SearchViewModel, isLoadMore: Boolean, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.runSearch(isLoadMore) }
