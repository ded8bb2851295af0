package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * What a live-chat message carries besides its text: its kind ("image", "anime_card" ...), an
 * image, a sticker, an anime card, a shared extension and action buttons.
 */
@Serializable
data class ChatMessageMetadata(
    val type: String? = null,
    val kind: String? = null,
    val attachment: ChatImageAttachment? = null,
    val image: ChatImageAttachment? = null,
    val sticker: StickerMessage? = null,
    val animeCard: ChatAnimeCard? = null,
    val extensionShare: ChatExtensionShare? = null,
    val actions: List<ChatAction> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun chatActionListSerializer(): KSerializer<*> = ListSerializer(ChatAction.serializer())
    }
}
