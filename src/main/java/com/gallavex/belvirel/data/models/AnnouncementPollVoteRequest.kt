/*
 * Serializable request carrying one optionId, which has no default, so it is required.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementPollVoteRequest(
    val optionId: String
)
