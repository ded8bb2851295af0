/*
 * Serializable request model with two required string fields, password and code, and no defaults.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Bff2faDisableRequest(
    val password: String,
    val code: String,
)
