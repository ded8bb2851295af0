// Join: app.ui.ComposedModifierKt hands on to androidx.compose.ui.ComposedModifierKt.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** materializeModifier(composer, modifier) (and composed) as the callers name them. */
object ComposedModifierKt {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = u1.a_2.c(composer, modifier)
    @JvmStatic fun resolve(composer: Composer, modifier: Modifier): Modifier = u1.a_2.c(composer, modifier)
}
