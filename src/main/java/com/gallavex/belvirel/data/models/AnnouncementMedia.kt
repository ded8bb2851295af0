/*
 * Optional image and video links for an announcement; either, both or neither may be present.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementMedia(
    val imageUrl: String? = null,
    val videoUrl: String? = null
)
