/*
 * Decodes one page of the announcement feed; hasMore tells the list whether to ask for another
 * page, and since every key defaults, an empty body yields an empty page with no unread items.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One page of announcements with the unread count.
 */
@Serializable
data class AnnouncementsResponse(
    val announcements: List<Announcement> = emptyList(),
    val unreadCount: Int = 0,
    val hasMore: Boolean = false,
    val isStaff: Boolean = false,
    val latestId: String? = null,
) {
    companion object {
        @JvmStatic
        fun announcementsSerializer(): KSerializer<*> = ListSerializer(Announcement.serializer())
    }
}
