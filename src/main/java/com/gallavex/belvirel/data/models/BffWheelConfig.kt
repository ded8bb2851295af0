package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Absent JSON fields decode to defaults: spin cost 8, no segments.
 */
@Serializable
data class BffWheelConfig(
    val paidSpinCost: Int = 8,
    val segments: List<BffWheelSegment> = emptyList()
)
