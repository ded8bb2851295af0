package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Body of starting a mines game.
 */
@Serializable
data class BffMinesCreateRequest(
    val bet: Int,
    val mines: Int,
)
