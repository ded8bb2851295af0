/*
 * Decodes a new round of the guessing game: its id, the picture to guess from, the answer choices
 * and any hints already shown, with the coin balance; gameId is empty when absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A new round of the anime guessing game.
 */
@Serializable
data class BffAnimeGuessStartResponse(
    val gameId: String = "",
    val mode: String? = null,
    val imageUrl: String? = null,
    val coins: Int = 0,
    val choices: List<BffAnimeGuessChoice> = emptyList(),
    val hints: List<String> = emptyList(),
) {
    companion object {
        /**
         * Serializer for the list of choices; hintsSerializer below gives the string list for
         * hints.
         */
        @JvmStatic
        fun choicesSerializer(): KSerializer<*> = ListSerializer(BffAnimeGuessChoice.serializer())

        @JvmStatic
        fun hintsSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
