/*
 * Chat event holding one piece of text. Equality and hash use only that text, and toString labels
 * it Chunk.
 */
package app.chat

class TextChunk(val text: String) : ChatEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextChunk) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "Chunk(text=" + text + ")"
    }
}
