// Join: streaming.Alignments hands on to androidx.compose.ui.Alignment.Companion.
package streaming

import androidx.compose.ui.Alignment

/** Alignment.Companion constants under the names the callers use (static fields, also for Java). */
class Alignments private constructor() {
    companion object {
        @JvmField val center: Alignment = Alignment.Center
    }
}
