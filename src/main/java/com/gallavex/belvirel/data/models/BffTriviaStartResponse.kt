/*
 * Decodes a new trivia question with its game id, the answer choices as plain strings and the coin
 * balance; the companion gives a string-list serializer matching choices.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A new trivia question.
 */
@Serializable
data class BffTriviaStartResponse(
    val gameId: String = "",
    val question: String = "",
    val choices: List<String> = emptyList(),
    val coins: Int = 0,
) {
    companion object {
        @JvmStatic
        fun stringListSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
