package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A post of the community board.
 */
@Serializable
data class CommunityPost(
    val id: String = "",
    val userId: String = "",
    val username: String = "",
    val avatarUrl: String? = null,
    val title: String = "",
    val content: String = "",
    val category: String? = null,
    val tags: List<String> = emptyList(),
    val upvoteCount: Int = 0,
    val commentCount: Int = 0,
    val upvoted: Boolean = false,
    val createdAt: String = "",
)
