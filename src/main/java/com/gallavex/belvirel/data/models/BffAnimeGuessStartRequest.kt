package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Body of starting the anime guessing game.
 */
@Serializable
data class BffAnimeGuessStartRequest(
    val mode: String? = null,
)
