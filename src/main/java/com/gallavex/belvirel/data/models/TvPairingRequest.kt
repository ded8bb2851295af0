/*
 * Serializable pairing payload that pairs a nonce with a SessionInfo; both fields must be present
 * when decoding.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TvPairingRequest(
    val nonce: String,
    val session: SessionInfo
)
