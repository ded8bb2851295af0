package app.syvodex

import app.util.nowMillis
import com.gallavex.belvirel.data.models.BatchScrapeResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

internal suspend fun SyvoDexStreamResolver.scrapeAndCache(
    episodeId: Int,
    malId: Int,
    retryLegacy: Int?,
    cacheKey: String
): BatchScrapeResponse? = coroutineScope {
        // Scrape sub and dub in parallel; nothing is cached until both have finished.
        val subDeferred = async { resolveWithFallback(episodeId, malId, "sub", retryLegacy) }
        val dubDeferred = async { resolveWithFallback(episodeId, malId, "dub", retryLegacy) }
        
        // Both awaits finish before anything is cached. If either call throws, coroutineScope
        // cancels the other and rethrows, so nothing is stored.
        val (sub, dub) = subDeferred.await() to dubDeferred.await()

        // The result is null, with no cache write, only when both variants are null. A single
        // success is enough to continue.
        if (sub == null && dub == null) return@coroutineScope null

        // A missing track is replaced by fallback stream data so the response always holds both.
        val resolvedSub = sub ?: createStreamData(episodeId, malId, "sub")
        val resolvedDub = dub ?: createStreamData(episodeId, malId, "dub")

        val response = BatchScrapeResponse(resolvedSub, resolvedDub)
        
        // The mutex covers both the write and the size check. Adding a 65th key evicts the entry
        // with the oldest storedAtMs, bringing the size back to 64. Overwriting an existing key
        // does not grow the map.
        batchMutex.withLock {
            batchCache[cacheKey] = CacheEntry(nowMillis(), response)
            if (batchCache.size > 64) {
                val oldest = batchCache.minByOrNull { it.value.storedAtMs }
                if (oldest != null) batchCache.remove(oldest.key)
            }
        }
        
        response
}
