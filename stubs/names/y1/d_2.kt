// Join: y1.d_2 hands on to androidx.compose.ui.draw.CacheDrawScope (b = onDrawBehind).
package y1

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.DrawScope

typealias d_2 = CacheDrawScope

fun CacheDrawScope.b(block: (DrawScope) -> Unit): DrawResult = onDrawBehind(block)
