package ai.chat

/**
 * A plain paragraph block holding its unparsed text as one string.
 */
data class Paragraph(val text: String) : MarkdownBlock()
