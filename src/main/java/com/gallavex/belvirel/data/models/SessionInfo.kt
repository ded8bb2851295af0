package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

// --- Data Models ---

@Serializable
data class SessionInfo(val token: String, val anisurgeToken: String? = null)
