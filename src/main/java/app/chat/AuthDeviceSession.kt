package app.chat

import kotlinx.serialization.Serializable

/**
 * One signed-in device of the account, as the sessions endpoint lists it. Every key is optional:
 * missing strings decode as "" (or null for the nullable ones) and a missing current as false.
 */
@Serializable(with = AuthDeviceSessionSerializer::class)
data class AuthDeviceSession(
    val id: String = "",
    val deviceName: String = "",
    val os: String = "",
    val appVersion: String? = null,
    val ipAddress: String? = null,
    val locationLabel: String? = null,
    val createdAt: String = "",
    val lastSeenAt: String = "",
    val current: Boolean = false,
) {
    /** Built by AuthDeviceSessionSerializer; bit n of [seen] tells whether element n was read. */
    constructor(
        seen: Int,
        id: String?,
        deviceName: String?,
        os: String?,
        appVersion: String?,
        ipAddress: String?,
        locationLabel: String?,
        createdAt: String?,
        lastSeenAt: String?,
        current: Boolean,
    ) : this(
        if (seen and 1 != 0) id!! else "",
        if (seen and 2 != 0) deviceName!! else "",
        if (seen and 4 != 0) os!! else "",
        appVersion,
        ipAddress,
        locationLabel,
        if (seen and 64 != 0) createdAt!! else "",
        if (seen and 128 != 0) lastSeenAt!! else "",
        if (seen and 256 != 0) current else false,
    )

    // The names the session list screen reads.
    val device: String get() = deviceName
    val app: String? get() = appVersion
    val ip: String? get() = ipAddress
    val location: String? get() = locationLabel
    val lastActive: String get() = lastSeenAt
    val isCurrent: Boolean get() = current
}
