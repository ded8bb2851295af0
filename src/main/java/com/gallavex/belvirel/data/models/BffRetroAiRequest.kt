/*
 * Serializable request model with one required message field, which has no default value.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffRetroAiRequest(val message: String)
