package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * How the last automatic tracker sync went.
 */
@Serializable
data class AutoSyncStatus(
    val running: Boolean = false,
    val lastRunAt: Long? = null,
    val lastError: String? = null,
    val pending: Int = 0,
)
