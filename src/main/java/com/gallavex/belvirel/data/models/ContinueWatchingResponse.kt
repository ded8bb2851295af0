package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The user's continue-watching entries as the server keeps them.
 */
@Serializable
data class ContinueWatchingResponse(
    val data: List<ContinueWatchingItem> = emptyList(),
    /** How many entries the whole list holds (the history pager reads it). */
    val total: Int = 0,
) {
    companion object {
        @JvmStatic
        fun dataSerializer(): KSerializer<*> = ListSerializer(ContinueWatchingItem.serializer())
    }
}
