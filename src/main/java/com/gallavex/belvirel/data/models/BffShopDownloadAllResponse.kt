package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every owned shop item with its asset, for offline use.
 */
@Serializable
data class BffShopDownloadAllResponse(
    val items: List<BffShopItem> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun itemsSerializer(): KSerializer<*> = ListSerializer(BffShopItem.serializer())
    }
}
