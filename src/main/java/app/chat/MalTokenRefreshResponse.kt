package app.chat

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The properties are read from the snake_case JSON keys; a missing refresh_token decodes as null
 * and a missing expires_in as 0.
 */
@Serializable
data class MalTokenRefreshResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("expires_in") val expiresIn: Long = 0,
) {
    /** Built by MalTokenRefreshResponseSerializer, in its argument order; bit n of [seen] marks element n. */
    constructor(accessToken: String?, expiresIn: Long, seen: Int, refreshToken: String?) : this(
        if (seen and 1 != 0) accessToken!!
        else throw MissingFieldException("access_token", "com.gallavex.belvirel.data.services.MalTokenRefreshResponse"),
        if (seen and 2 != 0) refreshToken else null,
        if (seen and 4 != 0) expiresIn else 0,
    )
}
