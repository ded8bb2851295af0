/*
 * Serializable request model holding one required code string, with no default value.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Bff2faConfirmRequest(
    val code: String,
)
