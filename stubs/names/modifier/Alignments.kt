// Join: modifier.Alignments hands on to androidx.compose.ui.Alignment.Companion.
package modifier

import androidx.compose.ui.Alignment

/** Alignment.Companion constants under the names the callers use (static fields, also for Java). */
class Alignments private constructor() {
    companion object {
        @JvmField val bottomStart: Alignment = Alignment.BottomStart
        @JvmField val center: Alignment = Alignment.Center
        @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
        @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val contentAlignment: Alignment = Alignment.Center
        @JvmField val start: Alignment.Horizontal = Alignment.Start
        @JvmField val top: Alignment.Vertical = Alignment.Top
        @JvmField val topEnd: Alignment = Alignment.TopEnd
        @JvmField val topStart: Alignment = Alignment.TopStart
    }
}
