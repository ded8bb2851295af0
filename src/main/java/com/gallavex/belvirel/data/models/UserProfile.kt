package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The signed-in user's own profile, as /me returns it.
 */
@Serializable
data class UserProfile(
    val id: String = "",
    val userId: String = "",
    val username: String? = null,
    val displayName: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val pfpUrl: String? = null,
    val isPremium: Boolean = false,
    val isStaff: Boolean = false,
    val canSendChatImages: Boolean = false,
    val coins: Int = 0,
    val xp: Long = 0,
    val level: Int = 1,
    val rankTitle: String? = null,
    val rankTier: String? = null,
    val nameColor: String? = null,
    val equippedFrameItemId: String? = null,
    val equippedFrameUrl: String? = null,
    val equippedOuterFrameUrl: String? = null,
    val perks: List<LevelPerkDto> = emptyList(),
    /** The full name, when the backend sends one (the home greeting's last choice). */
    val name: String? = null,
    /** The profile details the Edit Profile sheet saves (PATCH /me/profile). */
    val bio: String? = null,
    val website: String? = null,
    /** Whether a ReAnime account is linked (the tracker row's Connect). */
    val reanimeConnected: Boolean = false,
) {
    /** The account id; userId when the backend sends that one only. */
    val effectiveId: String get() = id.ifBlank { userId }

    /** The uploaded profile picture, else the avatar. */
    val effectiveAvatar: String? get() = pfpUrl?.takeIf { it.isNotBlank() } ?: avatarUrl

    companion object {
        @JvmStatic
        fun perksSerializer(): KSerializer<*> = ListSerializer(LevelPerkDto.serializer())
    }
}
