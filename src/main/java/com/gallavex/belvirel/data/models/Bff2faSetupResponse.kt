/*
 * Serializable model of two required strings, secret and otpauthUrl; decoding fails if either is
 * absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Bff2faSetupResponse(
    val secret: String,
    val otpauthUrl: String,
)
