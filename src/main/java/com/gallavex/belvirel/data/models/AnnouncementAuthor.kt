/*
 * Serializable announcement author; any field missing from input decodes to its default.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementAuthor(
    val id: String = "",
    val username: String = "Staff",
    val avatarUrl: String? = null
)
