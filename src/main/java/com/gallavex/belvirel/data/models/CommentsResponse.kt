package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One page of comments.
 */
@Serializable
data class CommentsResponse(
    val comments: List<Comment> = emptyList(),
    val total_comments: Int = 0,
    val has_more: Boolean = false,
) {
    /** [has_more] under the name the comment list reads. */
    val hasNextPage: Boolean get() = has_more

    companion object {
        @JvmStatic
        fun commentListSerializer(): KSerializer<*> = ListSerializer(Comment.serializer())
    }
}
