// Join: v2.t1_2 hands on to androidx.compose.ui.platform.WindowInfo; a() is its container size packed (width high, height low).
package v2

import androidx.compose.ui.platform.WindowInfo

typealias t1_2 = WindowInfo

fun WindowInfo.a(): Long = (containerSize.width.toLong() shl 32) or (containerSize.height.toLong() and 0xffffffffL)
