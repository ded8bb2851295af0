/*
 * Serializable leaderboard row whose fields all have defaults, so missing keys decode to rank 0,
 * level 1 and null display fields.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class LevelLeaderboardEntry(
    val rank: Int = 0,
    val userId: String = "",
    val level: Int = 1,
    val xp: Long = 0,
    val username: String? = null,
    val avatarUrl: String? = null,
    val rankTitle: String? = null,
    val rankTier: String? = null
)
