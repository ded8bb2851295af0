/*
 * Decodes the user the BFF sends back after a profile change and turns it into the app's
 * UserProfile through toUserProfile; absent keys fall back to defaults such as level 1 and zero
 * coins and XP.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A user as the BFF returns it after a profile change (picture upload, shop purchase).
 */
@Serializable
data class BffPublicUser(
    val id: String = "",
    val username: String? = null,
    val avatarUrl: String? = null,
    val pfpUrl: String? = null,
    val isPremium: Boolean = false,
    val isStaff: Boolean = false,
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
) {
    companion object {
        /**
         * Serializer for the perks list of LevelPerkDto.
         */
        @JvmStatic
        fun publicUserSerializer(): KSerializer<*> = ListSerializer(LevelPerkDto.serializer())
    }
}

/**
 * Copies each of this type's fields by name into a UserProfile; the single id fills both id and
 * userId. For example, a user with id "u1" yields a profile whose id and userId are both "u1".
 */
fun BffPublicUser.toUserProfile(): UserProfile = UserProfile(
    id = id,
    userId = id,
    username = username,
    avatarUrl = avatarUrl,
    pfpUrl = pfpUrl,
    isPremium = isPremium,
    isStaff = isStaff,
    coins = coins,
    xp = xp,
    level = level,
    rankTitle = rankTitle,
    rankTier = rankTier,
    nameColor = nameColor,
    equippedFrameItemId = equippedFrameItemId,
    equippedFrameUrl = equippedFrameUrl,
    equippedOuterFrameUrl = equippedOuterFrameUrl,
    perks = perks,
)
