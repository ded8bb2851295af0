package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Answer to marking every announcement read.
 */
@Serializable
data class AnnouncementReadResponse(
    val success: Boolean = false,
    val unreadCount: Int = 0,
)
