/*
 * Serializable payload pairing a game identifier with one tile index to reveal.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffMinesRevealRequest(
    val gameId: String,
    val tileIndex: Int
)
