/*
 * Decodes the leaderboard JSON into member profiles; a missing users key gives an empty list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The most active community members.
 */
@Serializable
data class CommunityLeaderboardResponse(
    val users: List<ChatMemberProfileUserDto> = emptyList(),
) {
    companion object {
        /**
         * Static for Java callers; returns a new list serializer on each call.
         */
        @JvmStatic
        fun usersSerializer(): KSerializer<*> = ListSerializer(ChatMemberProfileUserDto.serializer())
    }
}
