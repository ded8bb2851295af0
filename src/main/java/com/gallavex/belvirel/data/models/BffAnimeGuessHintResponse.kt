/*
 * Decodes the guessing game's hints revealed so far together with the coin balance after them; the
 * companion gives a serializer for the hint list of strings.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The hints revealed so far in the guessing game.
 */
@Serializable
data class BffAnimeGuessHintResponse(
    val hints: List<String> = emptyList(),
    val coins: Int = 0,
) {
    companion object {
        @JvmStatic
        fun listStringSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
