package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Answer to upvoting an announcement.
 */
@Serializable
data class AnnouncementVoteResponse(
    val upvoted: Boolean = false,
    val upvoteCount: Int = 0,
)
