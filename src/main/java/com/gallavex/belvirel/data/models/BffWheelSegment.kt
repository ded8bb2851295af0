/*
 * One serializable wheel slot pairing a prize with a label; prize defaults to 0.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffWheelSegment(
    val prize: Int = 0,
    val label: String = ""
)
