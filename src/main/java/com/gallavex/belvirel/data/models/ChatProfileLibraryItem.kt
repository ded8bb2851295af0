/*
 * Serializable chat profile library entry; defaults let decoded JSON omit any field.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatProfileLibraryItem(
    val animeId: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val subtitle: String? = null,
    val updatedAt: String? = null,
)
