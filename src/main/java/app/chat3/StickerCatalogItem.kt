package app.chat3

import com.gallavex.belvirel.data.models.Sticker

/** A sticker of the shop catalog as the room's sticker sheet shows it. */
typealias StickerCatalogItem = Sticker
