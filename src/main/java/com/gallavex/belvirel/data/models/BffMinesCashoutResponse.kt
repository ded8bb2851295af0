/*
 * Decodes a mines game that was cashed out: the amount won, the multiplier it paid at (1.0 when
 * absent), the new coin balance, and the revealed and mine tiles for drawing the final board.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A mines game cashed out.
 */
@Serializable
data class BffMinesCashoutResponse(
    val winAmount: Int = 0,
    val multiplier: Double = 1.0,
    val state: String = "",
    val coins: Int = 0,
    val revealedTiles: List<Int> = emptyList(),
    val mineTiles: List<Int> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun revealedTilesSerializer(): KSerializer<*> = ListSerializer(Int.serializer())

        @JvmStatic
        fun mineTilesSerializer(): KSerializer<*> = ListSerializer(Int.serializer())
    }
}
