/*
 * Decodes the answer to revealing one tile; isMine tells whether a mine was hit, and the
 * multipliers, both tile lists, win amount and coin balance let the board redraw from this answer
 * alone.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A mines tile revealed: a gem, or a mine that ends the game.
 */
@Serializable
data class BffMinesRevealResponse(
    val isMine: Boolean = false,
    val state: String = "",
    val currentMultiplier: Double = 1.0,
    val nextMultiplier: Double = 1.0,
    val revealedTiles: List<Int> = emptyList(),
    val mineTiles: List<Int> = emptyList(),
    val winAmount: Int = 0,
    val coins: Int = 0,
) {
    companion object {
        /**
         * Both companion functions build the same integer-list serializer, the shape of
         * revealedTiles and mineTiles.
         */
        @JvmStatic
        fun revealSerializer(): KSerializer<*> = ListSerializer(Int.serializer())

        @JvmStatic
        fun revealTilesSerializer(): KSerializer<*> = ListSerializer(Int.serializer())
    }
}
