package app.chat

import kotlinx.serialization.Serializable

/**
 * Push-device status of the account; every key is optional and defaults to false or 0.
 */
@Serializable(with = DeviceStatusResponseSerializer::class)
data class DeviceStatusResponse(
    val success: Boolean = false,
    val hasDevice: Boolean = false,
    val enabledCount: Int = 0,
    val totalCount: Int = 0,
)
