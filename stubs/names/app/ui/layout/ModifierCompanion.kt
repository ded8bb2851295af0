// Join: app.ui.layout.ModifierCompanion hands on to androidx.compose.ui.Modifier.Companion.
package app.ui.layout

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion) under the names the callers use. */
class ModifierCompanion private constructor() {
    companion object {
        @JvmField val INSTANCE: Modifier = Modifier
    }
}
