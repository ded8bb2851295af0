package app.chat

import com.gallavex.belvirel.data.models.BffShopItem
import kotlinx.serialization.Serializable

/** The answer to a sticker purchase: the sticker as a shop item and the coins left. */
@Serializable
data class StickerPurchaseResponse(
    val item: BffShopItem = BffShopItem(),
    val coins: Int = 0,
)
