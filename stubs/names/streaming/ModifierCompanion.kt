// Join: streaming.ModifierCompanion hands on to androidx.compose.ui.Modifier.Companion.
package streaming

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion) under the names the callers use. */
class ModifierCompanion private constructor() {
    companion object {
        @JvmField val INSTANCE: Modifier = Modifier
        @JvmField val instance: Modifier = Modifier
        @JvmField val empty: Modifier = Modifier
        @JvmField val Default: Modifier = Modifier
    }
}
