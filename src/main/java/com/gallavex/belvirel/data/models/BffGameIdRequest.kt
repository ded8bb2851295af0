package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Body naming one running game.
 */
@Serializable
data class BffGameIdRequest(
    val gameId: String,
)
