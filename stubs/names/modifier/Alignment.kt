// Join: modifier.Alignment hands on to androidx.compose.ui.Alignment.Companion.
package modifier

import androidx.compose.ui.Alignment

/** Alignment.Companion constants under the names the callers use (static fields, also for Java). */
class Alignment private constructor() {
    companion object {
        @JvmField val CENTER: Alignment = Alignment.Center
        @JvmField val center: Alignment = Alignment.Center
        @JvmField val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
    }
}
