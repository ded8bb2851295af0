package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The empty-list default lets a response without backupCodes still decode.
 */
@Serializable
data class Bff2faConfirmResponse(
    val backupCodes: List<String> = emptyList(),
)
