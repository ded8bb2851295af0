package ai.chat

/**
 * An image block with its source url and alternative text.
 */
data class Image(val url: String, val alt: String) : MarkdownBlock()
