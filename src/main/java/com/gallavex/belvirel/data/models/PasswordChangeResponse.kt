/*
 * Serializable reply to a password change, where each field falls back to null when the input
 * omits it.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PasswordChangeResponse(
    val success: Boolean? = null,
    val message: String? = null
)
