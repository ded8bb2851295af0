/*
 * Result of creating an announcement; an absent ok field decodes as false, so failure is assumed
 * unless the response says otherwise.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementCreateResponse(
    val ok: Boolean = false,
    val id: String = ""
)
