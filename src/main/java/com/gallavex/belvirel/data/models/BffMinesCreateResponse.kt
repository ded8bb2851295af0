/*
 * Decodes a freshly started mines game: its id, bet and mine count, a grid of 25 tiles when no
 * size is sent, and the current and next multipliers, both 1.0 when absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A new mines game.
 */
@Serializable
data class BffMinesCreateResponse(
    val gameId: String = "",
    val bet: Int = 0,
    val gridSize: Int = 25,
    val mineCount: Int = 0,
    val currentMultiplier: Double = 1.0,
    val nextMultiplier: Double = 1.0,
    val revealedTiles: List<Int> = emptyList(),
    val coins: Int = 0,
    val state: String = "",
) {
    companion object {
        /**
         * Serializer for the integer list revealedTiles.
         */
        @JvmStatic
        fun createSerializer(): KSerializer<*> = ListSerializer(Int.serializer())
    }
}
