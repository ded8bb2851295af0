/*
 * Wraps an AiChatAnimeCard as a ChatEvent, and its string form shows only the card.
 */
package app.chat

import com.gallavex.belvirel.data.models.AiChatAnimeCard

data class AnimeCardItem(val card: AiChatAnimeCard) : ChatEvent() {
    override fun toString(): String = "AnimeCard(card=$card)"
}
