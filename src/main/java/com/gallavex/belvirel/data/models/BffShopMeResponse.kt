/*
 * Decodes the signed-in user's shop view in one answer: part of the catalog with catalogHasMore
 * and catalogTotal for paging, the items owned, the coin balance and premium state.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The shop as the signed-in user sees it: the catalog and what is owned.
 */
@Serializable
data class BffShopMeResponse(
    val catalog: List<BffShopItem> = emptyList(),
    val owned: List<BffShopItem> = emptyList(),
    val coins: Int = 0,
    val isPremium: Boolean = false,
    val catalogHasMore: Boolean = false,
    val catalogTotal: Int = 0,
) {
    companion object {
        @JvmStatic
        fun catalogSerializer(): KSerializer<*> = ListSerializer(BffShopItem.serializer())

        /**
         * The same list shape as catalogSerializer, used for the owned list.
         */
        @JvmStatic
        fun ownedSerializer(): KSerializer<*> = ListSerializer(BffShopItem.serializer())
    }
}
