/*
 * Decodes the coin packs on sale as shop items, an empty list when the key is absent; the
 * companion gives a serializer for that list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The coin packs on sale.
 */
@Serializable
data class BffBerryPacksResponse(
    val packs: List<BffShopItem> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun packsSerializer(): KSerializer<*> = ListSerializer(BffShopItem.serializer())
    }
}
