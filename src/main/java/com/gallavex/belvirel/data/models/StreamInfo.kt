package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One playable stream of an episode: its URL, quality label, headers and subtitles.
 */
@Serializable
data class StreamInfo(
    val url: String = "",
    val quality: String = "auto",
    val headers: StreamHeaders? = null,
    val subtitles: List<StreamSubtitle> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun subtitlesSerializer(): KSerializer<*> = ListSerializer(StreamSubtitle.serializer())
    }
}
