/*
 * Collects every continue-watching entry: reads page 0 of 100, stops when that page already covers
 * the total, otherwise requests the remaining pages concurrently in the given scope and appends
 * them in page order.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ContinueWatchingPager(
    private val repository: TokenRepository,
) {
    suspend fun fetchAll(scope: CoroutineScope): List<TraktHistoryEntry> {
        val pageSize = 100

        val first = repository.fetchContinueWatchingPage(pageSize, 0) ?: return emptyList()

        val total = first.total
        val results = mutableListOf<TraktHistoryEntry>()
        results += first.data

        if (first.data.isEmpty() || results.size >= total || first.data.size < pageSize) {
            return results
        }

        // Ceiling division of the entries left: total 250 with 100 on page 0 gives (150 + 99) /
        // 100 = 2 further pages, indexes 1 and 2.
        val totalPages = (total - first.data.size + pageSize - 1) / pageSize

        // Remaining pages are requested concurrently and collected in page order.
        val deferred = (1..totalPages).map { index ->
            scope.async {
                repository.fetchContinueWatchingPage(pageSize, index)
            }
        }

        deferred.forEach { job ->
            val response = job.await() ?: return@forEach
            results += response.data
        }

        return results
    }
}
