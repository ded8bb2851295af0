// Join: app.ui.ModifierMaterializer hands on to androidx.compose.ui.ComposedModifierKt.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** materializeModifier(composer, modifier) (and composed) as the callers name them. */
object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = u1.a_2.c(composer, modifier)
}
