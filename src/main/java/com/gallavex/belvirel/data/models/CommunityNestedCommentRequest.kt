/*
 * Serializable request body with comment text, a spoiler flag defaulting to false, and an optional
 * parent id.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityNestedCommentRequest(
    val content: String,
    val isSpoiller: Boolean = false,
    @SerialName("parentCommentId") val parentCommentId: String? = null
)
