/*
 * Chat event carrying the finished full text and an optional anime card. Equality and hashing both
 * use the two fields, so equal events hash alike.
 */
package app.chat

import com.gallavex.belvirel.data.models.AiChatAnimeCard

class DoneEvent(val fullText: String, val anime: AiChatAnimeCard?) : ChatEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoneEvent) return false
        if (fullText != other.fullText) return false
        if (anime != other.anime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fullText.hashCode()
        // A null card adds 0.
        result = 31 * result + (anime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Done(fullText=" + fullText + ", anime=" + anime + ")"
    }
}
