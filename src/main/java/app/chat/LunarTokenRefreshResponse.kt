/*
 * Serializable token refresh reply; a missing refresh_token decodes as null and a missing
 * expires_in as 0.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class LunarTokenRefreshResponse(
    val access_token: String,
    val refresh_token: String? = null,
    val expires_in: Long = 0
)
