package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * One answer offered in the anime guessing game.
 */
@Serializable
data class BffAnimeGuessChoice(
    val id: String = "",
    val title: String = "",
)
