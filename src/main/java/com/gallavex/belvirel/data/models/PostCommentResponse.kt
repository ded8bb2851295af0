package com.gallavex.belvirel.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer to posting a comment; `success` in the JSON.
 */
@Serializable
data class PostCommentResponse(
    @SerialName("success") val ok: Boolean = false,
    val message: String? = null,
    val data: PostCommentData? = null,
) {
    val success: Boolean get() = ok
}
