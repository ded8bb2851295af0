package ai.chat

/**
 * A quoted markdown block, holding its text as one string.
 */
data class Blockquote(val text: String) : MarkdownBlock()
