/*
 * Device registration body with a token, platform, timezone and app version.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class DeviceRequest(
    val token: String,
    val platform: String,
    val timezone: String,
    val appVersion: String,
) {
    /**
     * Convenience constructor that fixes platform to "android".
     */
    constructor(token: String, timezone: String, appVersion: String) : this(
        token = token,
        platform = "android",
        timezone = timezone,
        appVersion = appVersion
    )
}
