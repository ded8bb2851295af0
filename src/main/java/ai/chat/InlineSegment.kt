/*
 * One run of text with its inline formatting and optional link.
 */
package ai.chat

data class InlineSegment(
    val text: String,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val code: Boolean = false,
    val link: String? = null,
)
