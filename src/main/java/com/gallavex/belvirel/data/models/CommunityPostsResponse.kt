/*
 * Serializable page of posts plus a hasMore flag; absent fields decode to an empty list and false.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

// Response for Posts
@Serializable
data class CommunityPostsResponse(
    val posts: List<CommunityPost> = emptyList(),
    val hasMore: Boolean = false
) {
    companion object {
        @JvmStatic
        fun postsSerializer(): KSerializer<*> = ListSerializer(CommunityPost.serializer())
    }
}
