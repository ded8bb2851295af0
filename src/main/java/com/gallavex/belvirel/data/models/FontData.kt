/*
 * Holds an optional font name and URL, each null when absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class FontData(
    val name: String? = null,
    val url: String? = null
)
