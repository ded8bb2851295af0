/*
 * Serializable pair of a pending token and a code, both required, with no defaults.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BffLogin2faRequest(
    val pendingToken: String,
    val code: String,
)
