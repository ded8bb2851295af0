package app.chat

import kotlinx.serialization.Serializable

/**
 * The url field is required, so decoding fails when it is absent.
 */
@Serializable
data class BffDiscordStartResponse(
    val url: String,
)
