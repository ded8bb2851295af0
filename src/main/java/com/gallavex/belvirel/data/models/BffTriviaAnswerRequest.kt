/*
 * Serializable request carrying a game id and the index of the chosen answer; both fields are
 * required when decoding.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffTriviaAnswerRequest(
    val gameId: String,
    val choiceIndex: Int
)
