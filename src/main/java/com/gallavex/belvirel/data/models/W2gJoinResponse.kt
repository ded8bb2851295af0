package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/** Join response — wraps the room detail object under `room`. */
@Serializable
data class W2gJoinResponse(
    val room: W2gRoomDetail? = null,
)
