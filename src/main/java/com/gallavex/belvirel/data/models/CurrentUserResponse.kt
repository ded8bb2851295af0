/*
 * Serializable holder whose success flag and user profile both default to null when missing.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CurrentUserResponse(
    val success: Boolean? = null,
    val user: UserProfile? = null
)
