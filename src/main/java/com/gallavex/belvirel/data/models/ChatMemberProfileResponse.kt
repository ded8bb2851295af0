/*
 * Decodes a member's public profile and merges it into the profile sheet's current state through
 * toProfile, which keeps what the chat message carried wherever the server sends nothing better.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A chat member's public profile with their watch history and watchlist.
 */
@Serializable
data class ChatMemberProfileResponse(
    val user: ChatMemberProfileUserDto? = null,
    val watchHistory: List<ChatProfileLibraryItem> = emptyList(),
    val watchlist: List<ChatProfileLibraryItem> = emptyList(),
) {
    /** [selected] with this response's details filled in. */
    fun toProfile(selected: ChatMemberProfile): ChatMemberProfile {
        // Without a user block, only the two library lists are taken, and every other field of
        // selected stays as it was.
        val u = user ?: return selected.copy(watchHistory = watchHistory, watchlist = watchlist)
        // Blank usernames and null avatar URLs fall back to selected, but the flags, level, rank,
        // colour, bio and join date are taken as sent, so a null there clears the earlier value.
        // For example, a username of "" with selected "a" keeps "a". isStaff, userId and the
        // loading fields are left untouched.
        return selected.copy(
            username = u.username.ifBlank { selected.username },
            avatarUrl = u.avatarUrl ?: selected.avatarUrl,
            avatarFrameUrl = u.avatarFrameUrl ?: selected.avatarFrameUrl,
            avatarOuterUrl = u.avatarOuterUrl ?: selected.avatarOuterUrl,
            isBot = u.isBot,
            isPremium = u.isPremium,
            level = u.level,
            rankTitle = u.rankTitle,
            rankTier = u.rankTier,
            nameColor = u.nameColor,
            bio = u.bio,
            joinedAt = u.joinedAt,
            watchHistory = watchHistory,
            watchlist = watchlist,
        )
    }

    companion object {
        @JvmStatic
        fun watchHistorySerializer(): KSerializer<*> = ListSerializer(ChatProfileLibraryItem.serializer())

        @JvmStatic
        fun watchlistSerializer(): KSerializer<*> = ListSerializer(ChatProfileLibraryItem.serializer())
    }
}
