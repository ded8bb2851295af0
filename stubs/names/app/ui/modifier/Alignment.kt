// Join: app.ui.modifier.Alignment hands on to androidx.compose.ui.Alignment.Companion.
package app.ui.modifier

import androidx.compose.ui.Alignment

/** Alignment.Companion constants under the names the callers use (static fields, also for Java). */
class Alignment private constructor() {
    companion object {
        @JvmField val D: Alignment.Horizontal = Alignment.Start
        @JvmField val bottomEnd: Alignment = Alignment.BottomEnd
        @JvmField val bottomStart: Alignment = Alignment.BottomStart
        @JvmField val center: Alignment = Alignment.Center
        @JvmField val centerStart: Alignment = Alignment.CenterStart
        @JvmField val start: Alignment.Horizontal = Alignment.Start
        @JvmField val topEnd: Alignment = Alignment.TopEnd
        @JvmField val topStart: Alignment = Alignment.TopStart
        @JvmField val v: Alignment = Alignment.Center
        @JvmField val DEFAULT: Alignment = Alignment.TopStart
        @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    }
}
