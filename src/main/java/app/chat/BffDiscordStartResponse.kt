package app.chat

import kotlinx.serialization.Serializable

/**
 * The url field is required, so decoding fails when it is absent.
 * Decoded and encoded only through the hand-written serializer in BffDiscordStartResponseSerializer.kt.
 */
@Serializable(with = BffDiscordStartResponseSerializer::class)
data class BffDiscordStartResponse(
    val url: String,
)
