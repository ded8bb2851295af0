package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A watch-together room as the room list shows it.
 */
@Serializable
data class W2gRoomSummary(
    val id: String = "",
    val roomName: String = "",
    val inviteCode: String = "",
    val hostUsername: String? = null,
    val hasPassword: Boolean = false,
    val animeTitle: String? = null,
    val animePoster: String? = null,
    val episodeNumber: Int? = null,
    val memberCount: Int = 0,
)
