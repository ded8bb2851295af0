package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Body of the host's room update: the episode and stream now playing; null keys stay as they are.
 */
@Serializable
data class W2gRoomUpdateRequest(
    val roomName: String? = null,
    val animeId: String? = null,
    val animeTitle: String? = null,
    val animePoster: String? = null,
    val anilistId: Int? = null,
    val malId: Int? = null,
    val episodeNumber: Int? = null,
    val server: String? = null,
    val language: String? = null,
    val quality: String? = null,
    val streamUrl: String? = null,
    val streamHeaders: Map<String, String>? = null,
) {
    companion object {
        @JvmStatic
        fun updateRequestSerializer(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
    }
}
