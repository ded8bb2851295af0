/*
 * Holds one chat member's profile as kotlinx.serialization decodes it, covering identity, avatar
 * images, progression stats, profile text and linked anilist and mal account fields.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that omits a key still decodes: a missing level
 * becomes 1, the other numbers become 0, flags become false and optional text becomes null.
 */
@Serializable
data class ChatMemberProfileUserDto(
    val userId: String = "",
    val username: String = "",
    val avatarUrl: String? = null,
    val avatarFrameUrl: String? = null,
    val avatarOuterUrl: String? = null,
    val joinedAt: String? = null,
    val isPremium: Boolean = false,
    val isBot: Boolean = false,
    val coins: Int = 0,
    val karmaPoints: Int = 0,
    val xp: Long = 0,
    val level: Int = 1,
    val rankTitle: String? = null,
    val rankTier: String? = null,
    val nameColor: String? = null,
    val bio: String? = null,
    val website: String? = null,
    val hidden: Boolean = false,
    val anilistId: String? = null,
    val anilistUsername: String? = null,
    val malId: String? = null,
    val malUsername: String? = null,
)
