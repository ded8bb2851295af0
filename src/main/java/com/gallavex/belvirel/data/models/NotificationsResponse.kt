package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The user's notifications.
 */
@Serializable
data class NotificationsResponse(
    val notifications: List<String> = emptyList(),
    val unreadCount: Int = 0,
) {
    companion object {
        @JvmStatic
        fun notificationListSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
