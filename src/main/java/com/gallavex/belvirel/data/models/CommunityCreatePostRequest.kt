/*
 * Builds the body of a new community post; title and content have no default and must be given,
 * while category may be left null and tags empty.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Body of a new community post.
 */
@Serializable
data class CommunityCreatePostRequest(
    val title: String,
    val content: String,
    val category: String? = null,
    val tags: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun stringListSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
