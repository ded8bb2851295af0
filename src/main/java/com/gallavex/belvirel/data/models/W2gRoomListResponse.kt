/*
 * Models one page of public rooms for kotlinx.serialization. The defaults make every key optional:
 * an empty object decodes to no rooms, total 0, page 1 and no further page.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One page of the public watch-together rooms.
 */
@Serializable
data class W2gRoomListResponse(
    val rooms: List<W2gRoomSummary> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val hasMore: Boolean = false,
) {
    companion object {
        /**
         * Builds an untyped serializer for a bare JSON array of W2gRoomSummary.
         */
        @JvmStatic
        fun roomListSerializer(): KSerializer<*> = ListSerializer(W2gRoomSummary.serializer())
    }
}
