/*
 * Holds what playback needs for one episode: source and stream lists, subtitle tracks, shared
 * headers, quality labels and optional skip ranges; absent keys decode as empty or null.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * What the player gets for an episode: its streams, subtitles, headers and skip ranges.
 */
@Serializable
data class StreamingData(
    val sources: List<SourceData> = emptyList(),
    val streams: List<StreamInfo> = emptyList(),
    val subtitles: List<SubtitleData> = emptyList(),
    val headers: Map<String, String> = emptyMap(),
    val qualities: List<String> = emptyList(),
    val intro: SkipData? = null,
    val outro: SkipData? = null,
) {
    /**
     * The functions return serializers matching, in turn, the shapes of sources, streams,
     * subtitles, headers and qualities.
     */
    companion object {
        /**
         * Static for Java callers; star-typed, so a caller must cast before decoding.
         */
        @JvmStatic
        fun streamingSerializer(): KSerializer<*> = ListSerializer(SourceData.serializer())

        @JvmStatic
        fun streamingListSerializer(): KSerializer<*> = ListSerializer(StreamInfo.serializer())

        @JvmStatic
        fun streamingItemsSerializer(): KSerializer<*> = ListSerializer(SubtitleData.serializer())

        @JvmStatic
        fun streamingMetaSerializer(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())

        @JvmStatic
        fun streamingDataSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
