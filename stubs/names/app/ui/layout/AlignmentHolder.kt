// Join: app.ui.layout.AlignmentHolder hands on to androidx.compose.foundation.layout.Arrangement (Start, Top, Center, SpaceBetween, spacedBy).
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import joins.ui.Align

/** Arrangements under the names the callers use (static fields and members, also for Java). */
class AlignmentHolder private constructor() {
    companion object {
        /** Start in a Row, Top in a Column (a column's item card names it Start). */
        @JvmField val Start: Arrangement.HorizontalOrVertical = Align.startOrTop
        @JvmField val start: Arrangement.Horizontal = Arrangement.Start
        @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
        @JvmField val top: Arrangement.Vertical = Arrangement.Top
        @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
        @JvmField val spaceBetween: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
        /** Start in a Row, Top in a Column. */
        @JvmField val topStart: Arrangement.HorizontalOrVertical = Align.startOrTop
        @JvmField val DEFAULT: Arrangement.HorizontalOrVertical = Align.startOrTop
        @JvmField val defaultArrangement: Arrangement.HorizontalOrVertical = Align.startOrTop

        @JvmStatic fun spacedBy(space: Number): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.toFloat().dp)
        @JvmStatic fun spaced(space: Number): Arrangement.HorizontalOrVertical = spacedBy(space)
        @JvmStatic fun of(space: Number): Arrangement.HorizontalOrVertical = spacedBy(space)
        @JvmStatic fun size(space: Number): Arrangement.HorizontalOrVertical = spacedBy(space)
    }
}
