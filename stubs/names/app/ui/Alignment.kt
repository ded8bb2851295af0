// Join: app.ui.Alignment hands on to androidx.compose.ui.Alignment.Companion.
package app.ui

import androidx.compose.ui.Alignment

/** Alignment.Companion constants under the names the callers use (static fields, also for Java). */
class Alignment private constructor() {
    companion object {
        @JvmField val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val Center: Alignment = Alignment.Center
        @JvmField val CenterVertically: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val Start: Alignment.Horizontal = Alignment.Start
        @JvmField val Top: Alignment.Vertical = Alignment.Top
        @JvmField val TopStart: Alignment = Alignment.TopStart
    }
}
