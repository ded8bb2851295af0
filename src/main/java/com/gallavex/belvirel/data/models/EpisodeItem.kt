/*
 * Every field has a default, so episode JSON missing any key still decodes, with number 0 and no
 * titles.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * One episode of an anime as the episode list gives it.
 */
@Serializable
data class EpisodeItem(
    val id: String = "",
    val number: Int = 0,
    val title: String? = null,
    val titles: List<String> = emptyList(),
    val isFiller: Boolean = false,
    val airDate: String? = null,
    val imageUrl: String? = null,
) {
    companion object {
        /**
         * Serializes a plain list of strings, the shape of titles; the star type means callers
         * must cast before use.
         */
        @JvmStatic
        fun episodeSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
