/*
 * Discord link state; absent keys decode as not connected, with null names.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffDiscordIntegration(
    val connected: Boolean = false,
    val username: String? = null,
    val globalName: String? = null
)
