// Join: app.ui.ModifierMaterializer hands on to androidx.compose.ui.ComposedModifierKt (materializeModifier, composed).
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** materializeModifier(composer, modifier) under the names the callers use; composed(modifier, factory) builds a composed modifier. */
object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = u1.a_2.c(composer, modifier)
    @JvmStatic fun resolve(composer: Composer, modifier: Modifier): Modifier = u1.a_2.c(composer, modifier)
    @JvmStatic fun composed(composer: Composer, modifier: Modifier): Modifier = u1.a_2.c(composer, modifier)
    @JvmStatic fun composed(modifier: Modifier, factory: Any): Modifier = u1.a_2.a(modifier, factory)
}
