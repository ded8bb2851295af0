package ai.chat

/**
 * A code block; its contents stay one string, not inline segments.
 */
data class CodeBlock(val code: String) : MarkdownBlock()
