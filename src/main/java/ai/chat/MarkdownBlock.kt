package ai.chat

/**
 * One block of a markdown reply, as [parseMarkdownBlocks] splits it and [Markdown] draws it. The two
 * lists are Java classes of their own (BulletList.java, OrderedList.java) and stand here under the
 * names the parser gives them.
 */
abstract class MarkdownBlock {

    /**
     * A heading block; level records its heading depth as an integer.
     */
    data class Header(val text: String, val level: Int) : MarkdownBlock()

    /**
     * A plain paragraph block holding its unparsed text as one string.
     */
    data class Paragraph(val text: String) : MarkdownBlock()

    /**
     * A code block; its contents stay one string, not inline segments.
     */
    data class CodeBlock(val code: String) : MarkdownBlock()

    /**
     * A quoted markdown block, holding its text as one string.
     */
    data class Blockquote(val text: String) : MarkdownBlock()

    /**
     * An image block with its source url and alternative text.
     */
    data class Image(val url: String, val alt: String) : MarkdownBlock()

    typealias BulletList = ai.chat.BulletList

    typealias OrderedList = ai.chat.OrderedList
}
