package app.chat

import kotlinx.serialization.Serializable

/**
 * Serializes as an object with a single emoji field.
 */
@Serializable
data class ReactionRequest(val emoji: String)
