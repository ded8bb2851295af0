/*
 * Pairs a BatchScrapeResponse with the millisecond time it was stored.
 */
package app.chat

import com.gallavex.belvirel.data.models.BatchScrapeResponse

data class CachedVideoStream(
    val storedAtMs: Long,
    val response: BatchScrapeResponse
)
