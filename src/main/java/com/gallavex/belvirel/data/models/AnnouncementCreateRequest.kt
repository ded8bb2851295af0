/*
 * Payload for creating an announcement; unless set otherwise, it defaults to published and
 * unpinned, with no image, video or poll.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementCreateRequest(
    val title: String,
    val body: String,
    val status: String = "published",
    val pinned: Boolean = false,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val poll: AnnouncementCreatePoll? = null
)
