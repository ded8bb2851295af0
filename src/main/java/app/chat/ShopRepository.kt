package app.chat

import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.BffShopMeResponse
import com.gallavex.belvirel.data.models.Sticker
import com.gallavex.belvirel.data.models.StickerMeResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import com.gallavex.belvirel.data.models.BffErrorResponse
import kotlinx.serialization.json.Json
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import com.gallavex.belvirel.data.models.BffShopPurchaseResponse
import com.gallavex.belvirel.data.models.BffShopRedeemResponse
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** The coin shop as the signed-in user sees it (`GET /v1/shop/me`): catalog, coins, premium. */
open class ShopRepository(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
) {
    /** Fails with "Not signed in" without a session, or with the server's message on an error status. */
    open suspend fun me(kind: String? = null): Result<BffShopMeResponse> = runCatching {
        val session = sessionStore.getSession() ?: error("Not signed in")
        val response = httpClient.get("${ApiConfig.baseUrl()}/shop/me") {
            ApiConfig.applySession(this, session)
            kind?.let { parameter("kind", it) }
        }
        if (!response.status.isSuccess()) error(refusal(response))
        response.body<BffShopMeResponse>()
    }

    /** The chat's stickers with what the user may send (`GET /v1/stickers/me`); none when signed out or on an error. */
    suspend fun getStickerProducts(): List<Sticker> = runCatching {
        val session = sessionStore.getSession() ?: error("Not signed in")
        val response = httpClient.get("${ApiConfig.baseUrl()}/stickers/me") { ApiConfig.applySession(this, session) }
        if (!response.status.isSuccess()) error(response.bodyAsText())
        response.body<StickerMeResponse>().stickers
    }.getOrDefault(emptyList())

    /** A page of the shop's catalog of [kind] (`GET /v1/shop/me?kind&limit&offset`), with owned items and coins. */
    suspend fun loadCatalog(limit: Int, offset: Int, kind: String?): Result<BffShopMeResponse> = runCatching {
        val session = sessionStore.getSession() ?: error("Not signed in")
        val response = httpClient.get("${ApiConfig.baseUrl()}/shop/me") {
            ApiConfig.applySession(this, session)
            kind?.let { parameter("kind", it) }
            parameter("limit", limit)
            parameter("offset", offset)
        }
        if (!response.status.isSuccess()) error(refusal(response))
        response.body<BffShopMeResponse>()
    }

    /** The sticker tab's page of the catalog: its items are of kind "sticker". */
    suspend fun loadCatalog(limit: Int, offset: Int, stickers: Boolean): Result<BffShopMeResponse> =
        loadCatalog(limit, offset, if (stickers) "sticker" else null)

    /** Buys sticker [id] with coins (`POST /v1/stickers/{id}/buy`): the sticker and the coins left. */
    suspend fun buySticker(id: String): Result<StickerPurchaseResponse> = runCatching {
        val session = sessionStore.getSession() ?: error("Not signed in")
        val response = httpClient.post("${ApiConfig.baseUrl()}/stickers/$id/buy") { ApiConfig.applySession(this, session) }
        // The refusal's own message ("Not enough coins") is shown, not the error body.
        if (!response.status.isSuccess()) error(refusal(response))
        response.body<StickerPurchaseResponse>()
    }

    /** A catalog page under the name the store's reload calls (StoreActionCoroutine's case 1). */
    suspend fun loadShopMe(limit: Int, offset: Int, kind: String?): Result<BffShopMeResponse> = loadCatalog(limit, offset, kind)

    suspend fun loadShopMe(limit: Int, offset: Int, stickers: Boolean): Result<BffShopMeResponse> = loadCatalog(limit, offset, stickers)

    /** Buys shop item [itemId] with coins (`POST /v1/shop/purchase`); a refusal fails with the server's message. */
    suspend fun purchase(itemId: String): Result<BffShopPurchaseResponse> = runCatching {
        post("/shop/purchase", buildJsonObject { put("itemId", JsonPrimitive(itemId)) }).body<BffShopPurchaseResponse>()
    }

    /** Redeems a promo code (`POST /v1/shop/redeem`); an unknown or used code fails with the server's message. */
    suspend fun redeem(code: String): Result<BffShopRedeemResponse> = runCatching {
        post("/shop/redeem", buildJsonObject { put("code", JsonPrimitive(code.trim())) }).body<BffShopRedeemResponse>()
    }

    /** The Berries packs on sale (`GET /v1/shop/berry-packs`). */
    suspend fun berryPacks(): Result<List<BffShopItem>> = runCatching {
        val session = sessionStore.getSession() ?: error("Not signed in")
        val response = httpClient.get("${ApiConfig.baseUrl()}/shop/berry-packs") { ApiConfig.applySession(this, session) }
        if (!response.status.isSuccess()) error(refusal(response))
        response.body<com.gallavex.belvirel.data.models.BffBerryPacksResponse>().packs
    }

    /** Buys Berries pack [id] (`POST /v1/shop/berry-packs/{id}/purchase`); billing answers unpaid, so this fails. */
    suspend fun buyBerryPack(id: String): Result<Unit> = runCatching { post("/shop/berry-packs/$id/purchase", JsonObject(emptyMap())); Unit }

    /** A checkout session on the payment site (`POST /v1/premium/checkout`); its checkoutUrl opens in the browser. */
    internal suspend fun checkoutSession(): Result<BffPremiumCheckoutSessionResponse> = runCatching {
        post("/premium/checkout", JsonObject(emptyMap())).body<BffPremiumCheckoutSessionResponse>()
    }

    /** The server's message of a refused request (its error body's text when that is not one). */
    private suspend fun refusal(response: HttpResponse): String = response.bodyAsText().let { text ->
        runCatching { Json { ignoreUnknownKeys = true }.decodeFromString(BffErrorResponse.serializer(), text).displayMessage() }.getOrNull()
            ?: text.ifBlank { "Request failed (${response.status.value})" }
    }

    private suspend fun post(path: String, body: JsonObject): HttpResponse {
        val session = sessionStore.getSession() ?: error("Not signed in")
        val response = httpClient.post("${ApiConfig.baseUrl()}$path") {
            ApiConfig.applySession(this, session)
            contentType(ContentType.Application.Json)
            setBody(body.toString())
        }
        if (!response.status.isSuccess()) error(refusal(response))
        return response
    }

    /** The shop under the name the chat's sticker panel calls. */
    suspend fun fetchShopMe(): Result<BffShopMeResponse> = me()

    companion object {
        /** Caches the images of [frames] ((url, item id) pairs), [maxConcurrent] at a time. */
        @JvmStatic
        suspend fun prefetch(frames: List<Pair<String, String?>>, maxConcurrent: Int) = FrameCache.prefetchFrames(frames, maxConcurrent)

        /** A shop item as the sticker catalog shows it. */
        @JvmStatic
        fun toItem(item: BffShopItem): Sticker = Sticker(
            id = item.id,
            name = item.name,
            description = item.description,
            mediaType = item.mediaType,
            assetUrl = item.assetUrl,
            thumbnailUrl = item.thumbnailUrl,
            priceCoins = item.priceCoins,
            owned = item.owned,
        )
    }
}
