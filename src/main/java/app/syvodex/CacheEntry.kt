/*
 * Pairs a batch scrape response with the millisecond time it was stored.
 */
package app.syvodex

import com.gallavex.belvirel.data.models.BatchScrapeResponse

internal data class CacheEntry(
    val storedAtMs: Long,
    val response: BatchScrapeResponse
)
