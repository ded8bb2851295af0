package app.chat

import kotlinx.serialization.Serializable

/**
 * Encodes as one required "username" key; decoding fails if it is absent.
 */
@Serializable
data class BffPatchMeRequest(
    val username: String
)
