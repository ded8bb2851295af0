package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * User settings response. Every field is optional and defaults to null
 * when the key is absent.
 */
@Serializable
data class UserSettingsResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val settings: UserSettings? = null,
)
