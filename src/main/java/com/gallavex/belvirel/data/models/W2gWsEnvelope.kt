/*
 * Holds a required type string plus an optional JSON payload and message text, both null when
 * absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class W2gWsEnvelope(
    val type: String,
    val data: JsonElement? = null,
    val message: String? = null,
)
