package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The room just created, with the code others join it by.
 */
@Serializable
data class W2gRoomCreateResponse(
    val id: String = "",
    val room: W2gRoomDetail? = null,
    val inviteCode: String? = null,
)
