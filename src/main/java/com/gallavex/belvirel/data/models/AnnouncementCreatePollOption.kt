/*
 * Serializable poll option; text is required, while id may be omitted.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementCreatePollOption(
    val id: String? = null,
    val text: String
)
