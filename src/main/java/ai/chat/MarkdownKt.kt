/*
 * Turns a markdown-like chat message into Compose UI. Markdown first runs parseMarkdownBlocks, a
 * line scanner that groups lines into blocks, and then hands each block to one renderer
 * composable. Every renderer that shows text runs parseAnnotatedString, a character scanner that
 * splits the text into InlineSegments, styles them and tags link spans with URL annotations. A tap
 * on a tagged span goes to handleAnimeLink, which calls onAnimeClick only when the URL yields a
 * numeric id. The color values at the end are shared by all the renderers.
 */
@file:OptIn(ExperimentalTextApi::class)

package ai.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import coil3.compose.AsyncImage
import java.util.regex.Pattern

@Composable
fun Markdown(text: String, onAnimeClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // Keyed on text, so parsing reruns only when the message text changes, not on every
    // recomposition.
    val blocks = remember(text) { parseMarkdownBlocks(text) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Blocks render in source order. Blockquotes are drawn by LinkCard and paragraphs by
        // MarkdownLink, so both stay tappable.
        blocks.forEach { block ->
            when (block) {
                is MarkdownBlock.Paragraph -> MarkdownLink(block.text, onAnimeClick)
                is MarkdownBlock.Header -> Heading(block.text, block.level, onAnimeClick)
                is MarkdownBlock.BulletList -> BulletList(block.items, onAnimeClick)
                is MarkdownBlock.OrderedList -> NumberedList(block.items, onAnimeClick)
                is MarkdownBlock.Blockquote -> LinkCard(block.text, onAnimeClick)
                is MarkdownBlock.CodeBlock -> CodeBlock(block.code)
                is MarkdownBlock.Image -> Image(block.url, block.alt)
            }
        }
    }
}

// Split the text into block-level elements
fun parseMarkdownBlocks(text: String): List<MarkdownBlock> {
        // lines() splits on \n, \r\n and \r. A trailing newline yields a final empty line, which
        // the else branch skips.
        val lines = text.lines()
        val result = mutableListOf<MarkdownBlock>()
        // All branches share i, and each one advances it by at least one line, which is what lets
        // the loop end.
        var i = 0
        while (i < lines.size) {
            val line = lines[i]
            val trimmed = line.trim()
            // The first matching branch wins. A line becomes a paragraph only when none of the
            // earlier prefixes match.
            when {
                // Anything after the opening backticks on the fence line, such as a language name,
                // is discarded.
                trimmed.startsWith("```") -> {
                    val codeLines = mutableListOf<String>()
                    i++
                    while (i < lines.size && !lines[i].trim().startsWith("```")) {
                        codeLines.add(lines[i])
                        i++
                    }
                    // The closing fence is consumed only if one exists. An unclosed fence takes
                    // the rest of the text into one code block.
                    if (i < lines.size) i++
                    result.add(MarkdownBlock.CodeBlock(codeLines.joinToString("\n")))
                }
                // A space must follow the hashes, and only levels 1 to 3 exist. "#Title" and "####
                // x" both fall through to the paragraph branch.
                trimmed.startsWith("### ") -> {
                    result.add(MarkdownBlock.Header(trimmed.removePrefix("### ").trim(), 3))
                    i++
                }
                trimmed.startsWith("## ") -> {
                    result.add(MarkdownBlock.Header(trimmed.removePrefix("## ").trim(), 2))
                    i++
                }
                trimmed.startsWith("# ") -> {
                    result.add(MarkdownBlock.Header(trimmed.removePrefix("# ").trim(), 1))
                    i++
                }
                // Consecutive quote lines merge into one Blockquote joined by spaces, so "> a"
                // followed by "> b" becomes "a b". A bare ">" line ends the quote.
                trimmed.startsWith("> ") -> {
                    val quoteLines = mutableListOf<String>()
                    while (i < lines.size && lines[i].trimStart().startsWith("> ")) {
                        quoteLines.add(lines[i].trimStart().removePrefix("> ").trim())
                        i++
                    }
                    result.add(MarkdownBlock.Blockquote(quoteLines.joinToString(" ")))
                }
                // "- " and "* " markers may mix within one list. The list ends at the first line
                // with neither marker, including a blank line. Both removePrefix calls run in
                // turn, so "- * x" yields "x".
                trimmed.startsWith("- ") || trimmed.startsWith("* ") -> {
                    val items = ArrayList<String>()
                    while (i < lines.size) {
                        val l = lines[i].trim()
                        if (!l.startsWith("- ") && !l.startsWith("* ")) break
                        items.add(l.removePrefix("- ").removePrefix("* ").trim())
                        i++
                    }
                    result.add(MarkdownBlock.BulletList(items))
                }
                // Ordered lists follow the same shape as bullets: collect consecutive matching
                // lines and strip each one's marker with replaceFirst.
                Pattern.compile(
                    ""
                ).matcher(trimmed).matches() -> {
                    val items = ArrayList<String>()
                    while (i < lines.size) {
                        val l = lines[i].trim()
                        if (!Pattern.compile("").matcher(l).matches()) break
                        items.add(Pattern.compile("").matcher(l).replaceFirst(""))
                        i++
                    }
                    result.add(MarkdownBlock.OrderedList(items))
                }
                // Only this one line is consumed. Group 2 becomes the URL and group 1 the alt
                // text. If nothing matches, the untrimmed line is kept as a paragraph so its text
                // is not lost.
                trimmed.startsWith("![") -> {
                    val m = Regex("").find(trimmed)
                    if (m != null) {
                        result.add(MarkdownBlock.Image(m.groupValues[2], m.groupValues[1]))
                    } else {
                        result.add(MarkdownBlock.Paragraph(line))
                    }
                    i++
                }
                // A paragraph gathers the following lines until a blank line or a line that would
                // start another kind of block.
                trimmed.isNotEmpty() -> {
                    val paraLines = mutableListOf<String>(line)
                    i++
                    while (i < lines.size) {
                        val next = lines[i]
                        val nextTrimmed = next.trim()
                        // This stop test checks "#" with no space, so a following "#tag" line ends
                        // the paragraph even though on its own it would not be a header. A "!["
                        // line is not a stop, so it joins the paragraph.
                        if (nextTrimmed.isEmpty() || nextTrimmed.startsWith("```") ||
                            nextTrimmed.startsWith("#") || nextTrimmed.startsWith("> ") ||
                            nextTrimmed.startsWith("- ") || nextTrimmed.startsWith("* ") ||
                            Pattern.compile("").matcher(nextTrimmed).matches()) break
                        paraLines.add(next)
                        i++
                    }
                    // Joining with \n keeps the source line breaks inside the rendered paragraph.
                    result.add(MarkdownBlock.Paragraph(paraLines.joinToString("\n")))
                }
                else -> {
                    // Blank lines only separate blocks and produce nothing.
                    i++
                }
            }
        }
        return result
}

@Composable
fun MarkdownLink(
    text: String,
    onAnimeClick: (String) -> Unit
) {
    // Remembered per text, so the parse and its annotations survive recomposition.
    val annotatedString = remember(text) {
        parseAnnotatedString(text)
    }

    ClickableText(
        text = annotatedString,
        style = TextStyle(color = linkColor, fontSize = 14.sp, lineHeight = 20.sp),
        onClick = { offset ->
            annotatedString.getUrlAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                handleAnimeLink(annotation.item.url, onAnimeClick)
            }
        }
    )
}

/**
 * Same parse and style as MarkdownLink, but drawn with plain Text, so link spans are styled and
 * have no click handling.
 */
@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier
) {
    val annotatedString = remember(text) {
        parseAnnotatedString(text)
    }
    Text(
        text = annotatedString,
        modifier = modifier,
        style = TextStyle(color = linkColor, fontSize = 14.sp, lineHeight = 20.sp)
    )
}

@Composable
fun LinkCard(
    text: String,
    onAnimeClick: (String) -> Unit
) {
    val annotatedString = remember(text) {
        parseAnnotatedString(text)
    }

    // Centered vertical alignment sets the fixed 24dp accent bar against the middle of the text.
    // For a multi-line quote the bar does not grow to the text height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(quoteBackgroundColor)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Accent bar on the left of the quote
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(24.dp)
                .background(quoteBarColor, RoundedCornerShape(2.dp))
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text the width left after the bar and spacer, so long quotes wrap
        // inside the card.
        ClickableText(
            text = annotatedString,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = listNumberColor,
                fontSize = 13.sp,
                fontStyle = FontStyle.Italic,
                lineHeight = 18.sp
            ),
            onClick = { offset ->
                annotatedString.getUrlAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                    handleAnimeLink(annotation.item.url, onAnimeClick)
                }
            }
        )
    }
}

@Composable
fun BulletList(
    items: ArrayList<String>,
    onAnimeClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        items.forEach { item ->
            Row {
                // The marker gets a fixed color and end padding, which separates it from the item
                // text.
                Text(
                    "",
                    modifier = Modifier.padding(end = 8.dp),
                    color = Color(0xFF9B59B6),
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                // Each item is parsed on its own, keyed on the item string.
                val annotatedString = remember(item) {
                    parseAnnotatedString(item)
                }
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = linkColor, fontSize = 14.sp, lineHeight = 20.sp),
                    onClick = { offset ->
                        annotatedString.getUrlAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                            handleAnimeLink(annotation.item.url, onAnimeClick)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun NumberedList(
    items: ArrayList<String>,
    onAnimeClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The shown number is index + 1, so numbering always starts at 1 whatever numbers the
        // source lines carried.
        items.forEachIndexed { index, item ->
            Row {
                // The fixed 24dp width keeps the item text column aligned across rows, for example
                // from 9. to 10.
                Text(
                    "${index + 1}.",
                    modifier = Modifier.padding(end = 8.dp).width(24.dp),
                    color = listNumberColor,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                val annotatedString = remember(item) {
                    parseAnnotatedString(item)
                }
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = linkColor, fontSize = 14.sp, lineHeight = 20.sp),
                    onClick = { offset ->
                        annotatedString.getUrlAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                            handleAnimeLink(annotation.item.url, onAnimeClick)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun Heading(
    text: String,
    level: Int,
    onAnimeClick: (String) -> Unit
) {
    // Level 1 is 20sp and level 2 is 17sp. Any other level, which from the parser means 3, gets
    // 15sp.
    val fontSize = when (level) {
        1 -> 20.sp
        2 -> 17.sp
        else -> 15.sp
    }
    val annotatedString = remember(text) {
        parseAnnotatedString(text)
    }
    // Line height scales with size: 20sp gives 26sp and 15sp gives 19.5sp.
    ClickableText(
        text = annotatedString,
        style = TextStyle(
            color = linkColor,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            lineHeight = fontSize * 1.3
        ),
        onClick = { offset ->
            annotatedString.getUrlAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                handleAnimeLink(annotation.item.url, onAnimeClick)
            }
        }
    )
}

@Composable
fun CodeBlock(code: String) {
    // The text wraps at the box width, since Text soft-wraps by default and nothing here adds
    // scrolling.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(codeBackgroundColor)
            .padding(12.dp)
    ) {
        Text(
            text = code,
            color = Color(0xFFFFD166),
            fontSize = 13.sp,
            fontFamily = FontFamily.Monospace,
            lineHeight = 18.sp
        )
    }
}

@Composable
fun Image(url: String, alt: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Coil loads the URL asynchronously. heightIn caps the height at 240dp, and Crop fills the
        // width, trimming tall images. The outer Box clip rounds the corners.
        AsyncImage(
            model = url,
            contentDescription = alt,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 240.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Each index is tested against the patterns in order. Unmatched characters build up in
 * stringBuilder, which is flushed before every special segment so the original order survives.
 * Markup does not nest: "**[a](b)**" becomes bold text "[a](b)" with no link.
 */
fun parseAnnotatedString(text: String): AnnotatedString {
    val parsedElements = ArrayList<InlineSegment>()
    val stringBuilder = StringBuilder()
    var i = 0
    while (i < text.length) {
        when {
            // Inline image syntax is not drawn as an image. Everything from "![" through the first
            // later ")" becomes one plain segment, so "![x](u) y" gives "![x](u)" and then " y".
            text.startsWith("![", i) -> {
                val closeParen = text.indexOf(')', i)
                // When no ")" follows, only "!" is appended, and the "[" at the next index then
                // gets the link test.
                if (closeParen > i) {
                    flushTextBuilder(stringBuilder, parsedElements)
                    parsedElements.add(InlineSegment(text = text.substring(i, closeParen + 1)))
                    i = closeParen + 1
                } else {
                    stringBuilder.append(text[i])
                    i++
                }
            }
            // A link needs a non-empty label, a "(" directly after the first "]", and a non-empty
            // target. "[One](x)" gives text "One" with link "x", while "[One] (x)" stays literal.
            text[i] == '[' -> {
                val closeBracket = text.indexOf(']', i)
                if (closeBracket > i + 1 && closeBracket + 1 < text.length && text[closeBracket + 1] == '(') {
                    val closeParen = text.indexOf(')', closeBracket + 2)
                    // An empty target such as "[a]()" fails this test and is kept as plain text.
                    if (closeParen > closeBracket + 2) {
                        flushTextBuilder(stringBuilder, parsedElements)
                        parsedElements.add(
                            InlineSegment(
                                text = text.substring(i + 1, closeBracket),
                                link = text.substring(closeBracket + 2, closeParen)
                            )
                        )
                        i = closeParen + 1
                    } else {
                        stringBuilder.append(text[i])
                        i++
                    }
                } else {
                    stringBuilder.append(text[i])
                    i++
                }
            }
            // Inline code needs at least one character between ticks, so "``" stays literal.
            text[i] == '`' -> {
                val closeTick = text.indexOf('`', i + 1)
                if (closeTick > i + 1) {
                    flushTextBuilder(stringBuilder, parsedElements)
                    parsedElements.add(InlineSegment(text = text.substring(i + 1, closeTick), code = true))
                    i = closeTick + 1
                } else {
                    stringBuilder.append(text[i])
                    i++
                }
            }
            // "**a**" gives bold "a". An unclosed "**" is not treated as bold: only its first "*"
            // is appended here, and the next one is tested again at the following index.
            text.startsWith("**", i) -> {
                val closeBold = text.indexOf("**", i + 2)
                if (closeBold > i + 2) {
                    flushTextBuilder(stringBuilder, parsedElements)
                    parsedElements.add(InlineSegment(text = text.substring(i + 2, closeBold), bold = true))
                    i = closeBold + 2
                } else {
                    stringBuilder.append(text[i])
                    i++
                }
            }
            // The check on the next character keeps a single "*" apart from bold. For example,
            // "*a*" gives italic "a".
            text[i] == '*' && i + 1 < text.length && text[i + 1] != '*' -> {
                val closeItalic = text.indexOf('*', i + 1)
                if (closeItalic > i + 1) {
                    flushTextBuilder(stringBuilder, parsedElements)
                    parsedElements.add(InlineSegment(text = text.substring(i + 1, closeItalic), italic = true))
                    i = closeItalic + 1
                } else {
                    stringBuilder.append(text[i])
                    i++
                }
            }
            // The 11-character custom scheme is matched without regard to case. The address runs
            // to the next whitespace, so trailing punctuation such as a period becomes part of
            // both the shown text and the link.
            text.regionMatches(i, "belvirel://", 0, 11, ignoreCase = true) -> {
                val urlEnd = (i until text.length).firstOrNull { text[it].isWhitespace() } ?: text.length // a bare address ends at the next space
                if (urlEnd > i) {
                    flushTextBuilder(stringBuilder, parsedElements)
                    parsedElements.add(InlineSegment(text = text.substring(i, urlEnd), link = text.substring(i, urlEnd)))
                    i = urlEnd
                } else {
                    stringBuilder.append(text[i])
                    i++
                }
            }
            // Bare http and https addresses follow the same whitespace-ended rule, and the shown
            // text equals the link target.
            text.startsWith("http://", i, ignoreCase = true) || text.startsWith("https://", i, ignoreCase = true) -> {
                val urlEnd = (i until text.length).firstOrNull { text[it].isWhitespace() } ?: text.length
                if (urlEnd > i) {
                    flushTextBuilder(stringBuilder, parsedElements)
                    parsedElements.add(InlineSegment(text = text.substring(i, urlEnd), link = text.substring(i, urlEnd)))
                    i = urlEnd
                } else {
                    stringBuilder.append(text[i])
                    i++
                }
            }
            else -> {
                stringBuilder.append(text[i])
                i++
            }
        }
    }
    // Text left after the final markup is emitted as the last plain segment.
    flushTextBuilder(stringBuilder, parsedElements)
    return buildAnnotatedString {
        parsedElements.forEach { segment ->
            val link = segment.link
            // The annotation is pushed before the styled text and popped right after it, so its
            // range covers exactly the link text. That range is what the click handlers look up.
            if (link != null) {
                pushUrlAnnotation(UrlAnnotation(link))
                withStyle(SpanStyle(
                    color = inlineCodeColor,
                    textDecoration = TextDecoration.Underline
                )) {
                    append(segment.text)
                }
                pop()
            } else if (segment.code) {
                // Inline code uses the same monospace color and translucent background as
                // CodeBlock.
                withStyle(SpanStyle(
                    color = Color(0xFFFFD166),
                    fontFamily = FontFamily.Monospace,
                    background = codeBackgroundColor
                )) {
                    append(segment.text)
                }
            } else if (segment.bold && segment.italic) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)) {
                    append(segment.text)
                }
            } else if (segment.bold) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(segment.text)
                }
            } else if (segment.italic) {
                withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                    append(segment.text)
                }
            } else {
                append(segment.text)
            }
        }
    }
}

/**
 * Moves any buffered plain text into its own segment and empties the builder. An empty buffer adds
 * nothing, so adjacent markup never produces empty segments between them.
 */
fun flushTextBuilder(
    stringBuilder: StringBuilder,
    parsedElements: ArrayList<InlineSegment>
) {
    if (stringBuilder.isNotEmpty()) {
        parsedElements.add(InlineSegment(text = stringBuilder.toString()))
        stringBuilder.setLength(0)
    }
}

/**
 * The regex is anchored at the start of the URL. Only a URL that begins with the fixed prefix
 * followed by at least one digit triggers the callback, which receives those digits as a string; a
 * suffix of "123/x" after the prefix yields "123". Every other URL, http links included, is
 * ignored.
 */
fun handleAnimeLink(
    url: String,
    onAnimeClick: (String) -> Unit
) {
    val match = Regex("^anisurgex://anime/(\\d+)").find(url, 0)
    if (match != null) {
        onAnimeClick(match.groupValues[1])
    }
}

/**
 * linkColor is the body text color for paragraphs, lists and headings, while inline links are
 * drawn in inlineCodeColor.
 */
val linkColor = Color(0xFFF0F0F0)
val listNumberColor = Color(0xFF8A8A9A)
val inlineCodeColor = Color(0xFFBF80FF)
/**
 * These are translucent white overlays, so how they look depends on the background behind the
 * message.
 */
val codeBackgroundColor = Color.White.copy(alpha = 0.08f)
val quoteBarColor = Color(0xFF9B59B6).copy(alpha = 0.5f)
val quoteBackgroundColor = Color.White.copy(alpha = 0.03f)
