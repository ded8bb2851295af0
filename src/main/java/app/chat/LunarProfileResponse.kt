package app.chat

import kotlinx.serialization.Serializable

/**
 * Property names match the snake_case JSON keys. A missing avatar_url or bio becomes null.
 */
@Serializable
internal data class LunarProfileResponse(
    val user_id: String,
    val username: String,
    val avatar_url: String? = null,
    val bio: String? = null
)
