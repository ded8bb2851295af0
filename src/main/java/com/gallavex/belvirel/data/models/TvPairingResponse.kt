/*
 * Serializable pairing result with a required success flag and an optional message that is null
 * when absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TvPairingResponse(
    val success: Boolean,
    val message: String? = null
)
