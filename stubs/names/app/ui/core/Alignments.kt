// Join: app.ui.core.Alignments hands on to androidx.compose.ui.Alignment.Companion.
package app.ui.core

import androidx.compose.ui.Alignment

/** Alignment.Companion constants under the names the callers use (static fields, also for Java). */
class Alignments private constructor() {
    companion object {
        @JvmField val boxAlignment: Alignment = Alignment.Center
        @JvmField val columnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
    }
}
