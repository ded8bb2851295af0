/*
 * Decodes only the owned items and the coin balance, which fall back to an empty list and zero;
 * the companion gives a serializer for the owned list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The shop items the user owns.
 */
@Serializable
data class BffShopOwnedResponse(
    val owned: List<BffShopItem> = emptyList(),
    val coins: Int = 0,
) {
    companion object {
        @JvmStatic
        fun ownedSerializer(): KSerializer<*> = ListSerializer(BffShopItem.serializer())
    }
}
