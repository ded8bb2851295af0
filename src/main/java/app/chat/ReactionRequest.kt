package app.chat

import kotlinx.serialization.Serializable

/**
 * Serializes as an object with a single emoji field.
 * SerialName fixes the descriptor name; the JSON body only carries "emoji".
 */
@Serializable
@kotlinx.serialization.SerialName("com.gallavex.belvirel.data.services.ReactionRequest")
data class ReactionRequest(val emoji: String)
