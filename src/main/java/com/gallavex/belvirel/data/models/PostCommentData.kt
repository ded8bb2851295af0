/*
 * Serializable result holding two optional comment identifiers, each null when missing from the
 * input.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PostCommentData(
    val commentId: String? = null,
    val id: String? = null
)
