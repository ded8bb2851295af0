package app.syvodex

import com.gallavex.belvirel.data.models.BatchScrapeResponse
import com.gallavex.belvirel.data.models.BatchScrapeStreamData

/**
 * What [SyvoDexStreamResolver.resolveBatch] gathers for one episode: the sub stream found by AniList id
 * (or its MAL fallback, or empty data) and, when a MAL id is given, the sub stream found by MAL id.
 * Not the models' [BatchScrapeResponse] (sub/dub), which is what the resolver caches and hands on.
 */
data class SyvoDexBatchResult(
    val stream: BatchScrapeStreamData,
    val altStream: BatchScrapeStreamData?,
    val anilistId: Int,
    val malId: Int?,
    val episodeNumber: Int,
) {
    /** Both lookups are of the sub track: the AniList stream when it has streams, else the MAL one; SyvoDex gives no dub here. */
    fun toBatchScrapeResponse(): BatchScrapeResponse = BatchScrapeResponse(
        sub = stream.takeIf { it.streams.isNotEmpty() } ?: altStream?.takeIf { it.streams.isNotEmpty() } ?: stream,
        dub = null,
    )
}
