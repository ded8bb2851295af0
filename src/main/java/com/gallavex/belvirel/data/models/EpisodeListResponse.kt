/*
 * Models one decoded page of episodes: the JSON key "data" fills episodes, and each paging field
 * stays null when absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class EpisodeListResponse(
    @SerialName("data") val episodes: List<EpisodeItem> = emptyList(),
    val total: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val source: String? = null,
    val totalPages: Int? = null
) {
    companion object {
        /**
         * Exposed as a static Java method; builds a list serializer for EpisodeItem values.
         */
        @JvmStatic
        fun episodesSerializer(): KSerializer<*> = ListSerializer(EpisodeItem.serializer())
    }
}
