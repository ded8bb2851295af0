/*
 * Serializable request pairing a comment id with a like state; neither field has a default.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CommentLikeRequest(val commentId: String, val likeState: String)
