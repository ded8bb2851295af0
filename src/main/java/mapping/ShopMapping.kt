package mapping

import app.chat.ShopRepository
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.Sticker

/** A shop item as a sticker (the shop repository's mapping). */
fun BffShopItem.toSticker(): Sticker = ShopRepository.toItem(this)
