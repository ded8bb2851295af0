/*
 * Serializable id and vote count pair; missing fields default to empty or zero.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementPollVoteOptionResponse(
    val id: String = "",
    val votes: Int = 0
)
