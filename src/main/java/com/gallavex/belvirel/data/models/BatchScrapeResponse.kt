/*
 * Pairs optional sub and dub stream results; a missing side decodes as null.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BatchScrapeResponse(
    val sub: BatchScrapeStreamData? = null,
    val dub: BatchScrapeStreamData? = null
)
