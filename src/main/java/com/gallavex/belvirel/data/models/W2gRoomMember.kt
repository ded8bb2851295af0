package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A member of a watch-together room.
 */
@Serializable
data class W2gRoomMember(
    val userId: String = "",
    val username: String? = null,
    val avatarUrl: String? = null,
)
