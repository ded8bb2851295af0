/*
 * Serializable token refresh reply; a missing refresh_token decodes as null and a missing
 * expires_in as 0.
 */
package app.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LunarTokenRefreshResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("expires_in") val expiresIn: Long = 0
)
