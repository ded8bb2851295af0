package app.ui3

/** The sticker picker's tabs, in order: free stickers, coin (shop) stickers, Pro stickers. */
enum class StickerAccessTier(val label: String) {
    FREE("Free"),
    SELL("Coins"),
    PRO("Pro"),
}
