package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Body of starting a crash game round.
 */
@Serializable
data class BffCrashStartRequest(
    val bet: Int,
    val autoCashout: Double? = null,
)
