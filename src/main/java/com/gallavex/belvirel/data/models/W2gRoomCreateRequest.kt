package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Body of creating a watch-together room; a null password makes it open.
 */
@Serializable
data class W2gRoomCreateRequest(
    val roomName: String,
    val password: String? = null,
)
