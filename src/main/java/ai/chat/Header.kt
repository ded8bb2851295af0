package ai.chat

/**
 * A heading block; level records its heading depth as an integer.
 */
data class Header(val text: String, val level: Int) : MarkdownBlock()
