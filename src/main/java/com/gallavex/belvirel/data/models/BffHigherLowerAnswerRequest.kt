/*
 * Serializable request payload pairing a game id with an answer string.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffHigherLowerAnswerRequest(
    val gameId: String,
    val answer: String
)
