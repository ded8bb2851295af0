/*
 * Serializable request model holding one required password string, with no default value.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Bff2faSetupRequest(
    val password: String,
)
