package app.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The properties are read from the snake_case JSON keys. A missing avatar_url or bio becomes null.
 */
@Serializable
internal data class LunarProfileResponse(
    @SerialName("user_id") val userId: String,
    val username: String,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val bio: String? = null
)
