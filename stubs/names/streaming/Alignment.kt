// Join: streaming.Alignment hands on to androidx.compose.ui.Alignment.Companion.
package streaming

import androidx.compose.ui.Alignment

/** Alignment.Companion constants under the names the callers use (static fields, also for Java). */
class Alignment private constructor() {
    companion object {
        @JvmField val Center: Alignment = Alignment.Center
        @JvmField val center: Alignment = Alignment.Center
        @JvmField val Start: Alignment.Horizontal = Alignment.Start
        @JvmField val TopStart: Alignment = Alignment.TopStart
        @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val start: Alignment.Horizontal = Alignment.Start
        @JvmField val top: Alignment.Vertical = Alignment.Top
        @JvmField val topStart: Alignment = Alignment.TopStart
        @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    }
}
