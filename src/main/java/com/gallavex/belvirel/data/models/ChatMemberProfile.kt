package com.gallavex.belvirel.data.models

/**
 * A chat member as the profile sheet shows it: what the message carried, then the details loaded.
 */
data class ChatMemberProfile(
    val userId: String,
    val username: String,
    val avatarUrl: String? = null,
    val avatarFrameUrl: String? = null,
    val avatarOuterUrl: String? = null,
    val isBot: Boolean = false,
    val isStaff: Boolean = false,
    val isPremium: Boolean = false,
    val level: Int = 1,
    val rankTitle: String? = null,
    val rankTier: String? = null,
    val nameColor: String? = null,
    val bio: String? = null,
    val joinedAt: String? = null,
    val equippedFrameItemId: String? = null,
    val watchHistory: List<ChatProfileLibraryItem> = emptyList(),
    val watchlist: List<ChatProfileLibraryItem> = emptyList(),
    val isProcessionMember: Boolean = false,
    val isLoadingDetails: Boolean = true,
    val detailsError: String? = null,
)
