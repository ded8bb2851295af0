package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The in-app notifications to show.
 */
@Serializable
data class NotificationsResponse(
    val notifications: List<AppNotification> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun notificationListSerializer(): KSerializer<*> = ListSerializer(AppNotification.serializer())
    }
}

/** One in-app notification: a text, or a link, audio, image or video to open. */
@Serializable
data class AppNotification(
    val id: String = "",
    val title: String = "",
    val message: String = "",
    val type: String = "text",
    val actionUrl: String? = null,
    val actionLabel: String? = null,
    val mediaUrl: String? = null,
    val read: Boolean = false,
)
