package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A payload without a users key decodes to an empty list rather than failing.
 */
@Serializable
data class ChatTypingWs(val type: String = "", val users: List<ChatTypingUser> = emptyList())
