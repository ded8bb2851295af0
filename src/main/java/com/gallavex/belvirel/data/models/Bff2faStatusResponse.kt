package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Whether two-factor sign-in is on for the account.
 */
@Serializable
data class Bff2faStatusResponse(
    val twoFactorEnabled: Boolean = false,
)
