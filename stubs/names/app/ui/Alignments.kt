// Join: app.ui.Alignments hands on to androidx.compose.ui.Alignment.Companion.
package app.ui

import androidx.compose.ui.Alignment

/** Alignment.Companion constants under the names the callers use (static fields, also for Java). */
class Alignments private constructor() {
    companion object {
        @JvmField val BottomStart: Alignment = Alignment.BottomStart
        @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val Center: Alignment = Alignment.Center
        @JvmField val CenterPair: Alignment = Alignment.Center
        @JvmField val START: Alignment.Horizontal = Alignment.Start
        @JvmField val TopEnd: Alignment = Alignment.TopEnd
        @JvmField val boxAlignment: Alignment = Alignment.Center
        @JvmField val center: Alignment = Alignment.Center
        @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val columnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
        @JvmField val top: Alignment.Vertical = Alignment.Top
    }
}
