/*
 * Feeds short strings to parseMarkdownBlocks and parseAnnotatedString and compares the results
 * with expected MarkdownBlock lists or annotated text. Each test pins one rule, so a failing case
 * points at the block kind it covers.
 */
package ai.chat

import org.junit.Assert.assertEquals
import org.junit.Test

/** The block rules of the AI chat's markdown (headings, bullet lists, code fences, quotes, paragraphs) and its inline links. */
class MarkdownParsingTest {
    /**
     * Spaces before and after a heading line are allowed, while "#tag", with no space after the
     * hash, falls through to a paragraph.
     */
    @Test
    fun headingsNeedASpaceAndKeepTheirLevel() {
        assertEquals(
            listOf(MarkdownBlock.Header("One", 1), MarkdownBlock.Header("Two", 2), MarkdownBlock.Header("Three", 3),
                MarkdownBlock.Paragraph("#tag")),
            parseMarkdownBlocks("# One\n  ## Two \n### Three\n#tag"),
        )
    }

    @Test
    fun bulletsGatherTheirRun() {
        assertEquals(
            listOf(MarkdownBlock.BulletList(arrayListOf("a", "b")), MarkdownBlock.Paragraph("after")),
            parseMarkdownBlocks("- a\n* b\nafter"),
        )
    }

    /**
     * The language name after the opening fence is dropped. A second fence that never closes still
     * yields a block holding the rest of the lines.
     */
    @Test
    fun codeFencesKeepLinesAsTheyAreAndRunToTheEndWhenOpen() {
        assertEquals(
            listOf(MarkdownBlock.CodeBlock("# not a heading\n  - indented"), MarkdownBlock.CodeBlock("left open")),
            parseMarkdownBlocks("```kotlin\n# not a heading\n  - indented\n```\n```\nleft open"),
        )
    }

    /**
     * Quote lines are joined with a space, paragraph lines keep their newline, and a heading ends
     * the paragraph.
     */
    @Test
    fun quotesJoinAndParagraphsStopAtTheNextBlock() {
        assertEquals(
            listOf(MarkdownBlock.Blockquote("first second"), MarkdownBlock.Paragraph("line one\nline two"),
                MarkdownBlock.Header("Next", 2)),
            parseMarkdownBlocks("> first\n  > second\nline one\nline two\n## Next"),
        )
    }

    @Test
    @OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
    fun aBareAddressEndsAtTheSpaceAfterIt() {
        // Only the address carries the link annotation; the ** markers leave the plain text while
        // the word inside them stays.
        val text = parseAnnotatedString("see https://a.example/x and **more**")
        assertEquals(listOf("https://a.example/x"), text.getUrlAnnotations(0, text.length).map { it.item.url })
        assertEquals("see https://a.example/x and more", text.text)
    }
}
