package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The unread count and newest announcement id.
 */
@Serializable
data class AnnouncementStatusResponse(
    val unreadCount: Int = 0,
    val latestId: String? = null,
)
