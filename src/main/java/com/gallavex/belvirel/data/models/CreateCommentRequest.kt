/*
 * Serializable payload with anime, ep and content; parentCommentId and stickerId default to null,
 * spoiler to false.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCommentRequest(
    val anime: String,
    val ep: Int,
    val content: String,
    val parentCommentId: String? = null,
    val spoiler: Boolean = false,
    val stickerId: String? = null
)
