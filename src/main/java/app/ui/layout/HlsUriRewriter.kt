/*
 * Acts as either a placement callback or a playlist-line rewriter, chosen by the constructor that
 * built it. The placement form walks the placeables in order. It takes x from a child's crossAxis
 * alignment when the child's parent data is ChunkInfo, and from the policy's horizontal alignment
 * otherwise, and it reads y from positions at the same index. The rewriter form routes media URIs
 * through the stream proxy, resolving them against baseUri first.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.layout

import app.player2.StreamProxyServer
import app.text.StringBuilderUtil
import app.ui.measure.MeasureScope
import app.ui.measure.Placeable
import app.ui.measure.parentData
import java.io.Serializable
import java.net.URI

/**
 * One-argument callback selected by [kind]: kind 0 places children, kind 1 rewrites one
 * playlist line so that its URI goes through a [StreamProxyServer].
 */
public class HlsUriRewriter : (Any?) -> Any? {
  /**
   * Fixed by the constructor: 0 for placement and 1 for rewriting. Any kind other than 0 runs the
   * rewriter.
   */
  public val kind: Int
  public val first: Any?
  public val second: Any?
  public val third: Any?
  public val fourth: Serializable?
  public val offset: Int

  public constructor(streamProxy: StreamProxyServer, baseUri: String, uriHint: String, tag: String, offset: Int) {
    kind = 1
    first = streamProxy
    second = baseUri
    third = uriHint
    fourth = tag
    this.offset = offset
  }

  public constructor(placeables: Array<Placeable>, policy: AlignmentBox, offset: Int, scope: androidx.compose.ui.layout.MeasureScope, positions: IntArray) {
    kind = 0
    first = placeables
    second = policy
    this.offset = offset
    third = scope
    fourth = positions
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val placeables = first as Array<Placeable>
        val policy = second as AlignmentBox
        val scope = third as androidx.compose.ui.layout.MeasureScope
        val positions = fourth as IntArray
        val placementScope = p1 as androidx.compose.ui.layout.Placeable.PlacementScope
        var i = 0
        for (placeable in placeables) {
          val next = i + 1
          val childData = placeable.parentData() as? ChunkInfo
          val layoutDirection = scope.layoutDirection
          val crossAxis = childData?.crossAxis
          MeasureScope.place(placementScope, placeable,
            if (crossAxis != null) crossAxis.align(offset, placeable.width, layoutDirection, placeable, 0)
            else policy.horizontalAlignment.align(placeable.width, offset, layoutDirection),
            positions[i])
          i = next
        }
        return Unit
      }
      else -> {
        val streamProxy = first as StreamProxyServer
        val baseUri = second as String
        val uriHint = third as String
        val tag = fourth as String
        var line = p1 as String
        var trimmed = line.trim()
        // Blank lines are returned as given, whitespace included.
        if (trimmed.length != 0) {
          val isTag = trimmed.startsWith("#")
          val offset = this.offset
          // Tag lines that carry a quoted URI attribute get only that value replaced. Other tag
          // lines fall through unchanged.
          if (isTag && trimmed.contains("URI=\"")) {
            var start = line.indexOf("URI=\"")
            if (start >= 0) {
              // Skips the five characters of URI=" so that start is the first character of the
              // value. Without a closing quote the line stays as it is.
              start += 5
              val end = line.indexOf('"', start)
              if (end >= 0) {
                val originalUri = line.substring(start, end)
                val proxiedUri = try {
                  val resolvedUri = URI(baseUri).resolve(originalUri).toString()
                  streamProxy.proxyUrl(uriHint, offset, resolvedUri, tag)
                } catch (e: Exception) {
                  streamProxy.proxyUrl(uriHint, offset, originalUri, tag)
                }
                // The prefix keeps everything up to and including the opening quote, and the
                // suffix starts at the closing quote, so the attribute stays quoted.
                val prefix = line.substring(0, start)
                val suffix = line.substring(end)
                line = StringBuilderUtil.concat(prefix, proxiedUri, suffix)
              }
            }
          } else if (!trimmed.startsWith("#")) {
            try {
              trimmed = URI(baseUri).resolve(trimmed).toString()
            } catch (e: Exception) {
              // keep the line as written when it cannot be resolved against the base URI
            }
            // The whole line becomes the proxied URL, so surrounding whitespace is dropped. A line
            // that cannot be resolved is proxied in its trimmed form.
            line = streamProxy.proxyUrl(uriHint, offset, trimmed, tag)
          }
        }
        return line
      }
    }
  }
}
