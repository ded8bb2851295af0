/*
 * Decodes the shop catalog as a list of items, an empty list when the key is absent; the companion
 * gives a serializer for that list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The shop catalog.
 */
@Serializable
data class BffShopItemsResponse(
    val items: List<BffShopItem> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun itemsSerializer(): KSerializer<*> = ListSerializer(BffShopItem.serializer())
    }
}
