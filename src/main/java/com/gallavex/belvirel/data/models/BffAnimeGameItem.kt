/*
 * Decodes one anime card for the higher-or-lower game; score falls back to 0.0 when absent, and
 * genres and studios fall back to empty lists.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * An anime as the higher-or-lower game shows it.
 */
@Serializable
data class BffAnimeGameItem(
    val id: String = "",
    val title: String = "",
    val imageUrl: String? = null,
    val score: Double = 0.0,
    val genres: List<String> = emptyList(),
    val studios: List<String> = emptyList(),
) {
    companion object {
        /**
         * Each call builds a new string-list serializer, the shape of genres and studios.
         */
        @JvmStatic
        fun newStringListSerializer(): KSerializer<*> = ListSerializer(String.serializer())

        @JvmStatic
        fun newStringListSerializerCopy(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
