/*
 * Error body whose display text prefers error, then message, then a fixed fallback.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffErrorResponse(
    val error: String? = null,
    val message: String? = null
) {
    fun displayMessage(): String = error ?: message ?: "Request failed"
}
