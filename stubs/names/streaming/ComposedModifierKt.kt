// Join: streaming.ComposedModifierKt hands on to androidx.compose.ui.ComposedModifierKt.
package streaming

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** materializeModifier(composer, modifier) (and composed) as the callers name them. */
object ComposedModifierKt {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = u1.a_2.c(composer, modifier)
    @JvmStatic fun composed(modifier: Modifier, factory: Any): Modifier = u1.a_2.a(modifier, factory)
}
