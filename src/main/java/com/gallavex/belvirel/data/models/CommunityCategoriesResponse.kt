/*
 * Decodes the community board's category names as plain strings, an empty list when the key is
 * absent; the companion gives the matching string-list serializer.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The community board categories.
 */
@Serializable
data class CommunityCategoriesResponse(
    val categories: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun categoryListSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
