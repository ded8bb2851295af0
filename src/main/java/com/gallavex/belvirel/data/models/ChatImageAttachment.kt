/*
 * Serializable chat image record whose defaults let decoding succeed when fields are missing.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatImageAttachment(
    val url: String = "",
    val mimeType: String = "",
    val fileName: String? = null
)
