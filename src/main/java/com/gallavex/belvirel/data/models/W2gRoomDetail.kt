/*
 * Holds the full state of one watch-together room as a kotlinx.serialization model. Every property
 * has a default, so JSON that lacks a key still decodes. The companion builds two serializers on
 * demand: one for a bare list of members and one for a flat string-to-string map.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A watch-together room as its members see it: what is playing, from where, and who is in it.
 */
@Serializable
data class W2gRoomDetail(
    val id: String = "",
    val roomName: String = "",
    val inviteCode: String = "",
    val hostUserId: String = "",
    val hostUsername: String? = null,
    val hasPassword: Boolean = false,
    val animeId: String = "",
    val animeTitle: String? = null,
    val animePoster: String? = null,
    val anilistId: Int? = null,
    val malId: Int? = null,
    val episodeNumber: Int = 1,
    val server: String = "",
    val language: String? = null,
    val quality: String? = null,
    val streamUrl: String? = null,
    val streamHeaders: Map<String, String>? = null,
    val members: List<W2gRoomMember> = emptyList(),
    val playerState: W2gPlayerState? = null,
) {
    companion object {
        /**
         * Builds a serializer for a JSON array of W2gRoomMember. It is typed KSerializer<*>, so
         * callers cast what it decodes.
         */
        @JvmStatic
        fun roomUsersSerializer(): KSerializer<*> = ListSerializer(W2gRoomMember.serializer())

        /**
         * Builds a serializer for a flat object whose keys and values are all strings; it does not
         * decode into W2gRoomDetail itself.
         */
        @JvmStatic
        fun roomDetailSerializer(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
    }
}
