/*
 * Holds one time span, a start and an end, each defaulting to zero.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AniskipInterval(
    val startTime: Double = 0.0,
    val endTime: Double = 0.0
)
