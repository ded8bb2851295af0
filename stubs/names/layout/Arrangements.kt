// Join: layout.Arrangements hands on to androidx.compose.foundation.layout.Arrangement.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

class Arrangements private constructor() {
    companion object {
        @JvmField val start: Arrangement.Horizontal = Arrangement.Start
        @JvmField val startArrangement: Arrangement.Horizontal = Arrangement.Start
        @JvmField val top: Arrangement.Vertical = Arrangement.Top
        @JvmField val topArrangement: Arrangement.Vertical = Arrangement.Top
        @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
        @JvmField val centerArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center

        /**
         * Reads any Number as dp, where Arrangement.spacedBy takes a Dp: 8 gives 8.dp.
         */
        @JvmStatic fun spacedBy(space: Number): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.toFloat().dp)
    }
}
