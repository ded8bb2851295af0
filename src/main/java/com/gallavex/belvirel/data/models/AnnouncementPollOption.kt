/*
 * One serializable poll option; absent fields default to empty or zero.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementPollOption(
    val id: String = "",
    val text: String = "",
    val votes: Int = 0
)
