package mapping

import app.chat.ShopRepository
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.Sticker

/** A shop item as the sticker catalog shows it. */
fun BffShopItem.toSticker(): Sticker = ShopRepository.toItem(this)
