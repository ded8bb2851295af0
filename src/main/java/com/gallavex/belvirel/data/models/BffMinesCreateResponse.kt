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
    val gridSize: Int = 25,
    val mines: Int = 0,
    val revealedTiles: List<Int> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun createSerializer(): KSerializer<*> = ListSerializer(Int.serializer())
    }
}
