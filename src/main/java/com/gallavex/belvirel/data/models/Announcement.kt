package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A staff announcement with its poll, media and the user's read and vote state.
 */
@Serializable
data class Announcement(
    val id: String = "",
    val title: String = "",
    val content: String = "",
    val author: AnnouncementAuthor = AnnouncementAuthor(),
    val pinned: Boolean = false,
    val createdAt: String = "",
    val media: AnnouncementMedia? = null,
    val commentCount: Int = 0,
    val upvoted: Boolean = false,
    val isRead: Boolean = false,
    val poll: AnnouncementPoll? = null,
    val timeAgo: String = "",
    val upvoteCount: Int = 0,
    val updatedAt: String? = null,
    /** When it went out; a draft has none. The next page is asked for before it. */
    val publishedAt: String? = null,
)
