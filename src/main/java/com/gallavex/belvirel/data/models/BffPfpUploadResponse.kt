/*
 * Serializable upload response model; when fields are missing on decoding, url defaults to empty
 * and user to null.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffPfpUploadResponse(
    val url: String = "",
    val user: BffPublicUser? = null
)
