/*
 * Serializable body that carries the user's current password and the requested new password.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PasswordChangeRequest(
    val currentPassword: String,
    val newPassword: String
)
