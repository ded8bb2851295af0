// Join: app.ui.modifier.ModifierCompanion hands on to androidx.compose.ui.Modifier.Companion.
package app.ui.modifier

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion) under the names the callers use. */
class ModifierCompanion private constructor() {
    companion object {
        @JvmField val Default: Modifier = Modifier
        @JvmField val INSTANCE: Modifier = Modifier
        @JvmField val companion: Modifier = Modifier
        @JvmField val instance: Modifier = Modifier
    }
}
