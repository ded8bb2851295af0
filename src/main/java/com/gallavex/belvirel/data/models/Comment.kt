/*
 * Decodes a comment or a reply; the type is recursive, since replies holds further Comment values,
 * and reply_count keeps a count separate from that list. Every key has a default, so partial
 * payloads still decode.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A comment (or reply) on an anime or episode.
 */
@Serializable
data class Comment(
    val id: String = "",
    val animeId: String? = null,
    val episodeId: String? = null,
    val parentId: String? = null,
    val userId: String = "",
    val username: String = "",
    val userAvatar: String? = null,
    val userBadge: String? = null,
    val userRole: String? = null,
    val content: String = "",
    val sticker: StickerMessage? = null,
    val isSpoiler: Boolean = false,
    val likes: Int = 0,
    val dislikes: Int = 0,
    val userVote: Int = 0,
    val createdAt: String = "",
    val reply_count: Int = 0,
    val replies: List<Comment> = emptyList(),
) {
    companion object {
        /**
         * Builds a serializer for a list of comments, the shape of replies; commentSerializerCopy
         * returns the same shape.
         */
        @JvmStatic
        fun commentSerializer(): KSerializer<*> = ListSerializer(Comment.serializer())

        @JvmStatic
        fun commentSerializerCopy(): KSerializer<*> = ListSerializer(Comment.serializer())
    }
}
