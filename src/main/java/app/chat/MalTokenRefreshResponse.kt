package app.chat

import kotlinx.serialization.Serializable

/**
 * Property names match the snake_case JSON keys; a missing refresh_token decodes as null and a
 * missing expires_in as 0.
 */
@Serializable
data class MalTokenRefreshResponse(
    val access_token: String,
    val refresh_token: String? = null,
    val expires_in: Long = 0,
)
