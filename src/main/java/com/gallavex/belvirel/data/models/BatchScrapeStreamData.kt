/*
 * Holds one side's scrape result: ids, streams, subtitles, skip markers and error details, with
 * every field defaulted so absent keys decode without failing.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class BatchScrapeStreamData(
    val providerId: String? = null,
    val episodeId: String? = null,
    val streams: List<StreamInfo> = emptyList(),

    @Serializable(with = FlexibleSubtitleUrlSerializer::class)
    val subtitles: String = "",

    val error: Boolean? = null,
    val message: String? = null,
    val intro: SkipData? = null,
    val outro: SkipData? = null
) {
    companion object {
        @JvmStatic
        fun createStreamsSerializer(): KSerializer<*> = ListSerializer(StreamInfo.serializer())
    }
}
