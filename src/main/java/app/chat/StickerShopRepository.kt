package app.chat

import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.BffShopMeResponse

/** The sticker shop (the watch-together room's sticker sheet): the shop as [ShopRepository] reads it, its catalog the stickers. */
class StickerShopRepository(sessionStore: SessionStore, httpClient: HttpClient) : ShopRepository(sessionStore, httpClient) {
    override suspend fun me(kind: String?): Result<BffShopMeResponse> = super.me(kind ?: "sticker")
}
