package app.chat

/**
 * SerialName fixes the descriptor name; the JSON body only carries "emoji".
 */
@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("com.gallavex.belvirel.data.services.ReactionRequest")
data class ReactionRequest(val emoji: String)
