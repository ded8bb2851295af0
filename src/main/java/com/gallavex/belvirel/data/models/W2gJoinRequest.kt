package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/** Join request body. */
@Serializable
data class W2gJoinRequest(
    val password: String? = null,
)
