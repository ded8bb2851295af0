package app.chat

import kotlinx.coroutines.CoroutineScope

class DelayedFetch(
    private val service: WatchProgressService,
    private val limit: Int,
    private val page: Int
) {
    /**
     * Pages count from zero: page 2 with limit 20 gives offset 40.
     */
    suspend fun CoroutineScope.run(): Any? {
        // The offset is derived from the page number and the page size.
        return service.fetchProgress(limit, page * limit)
    }
}
