// Join: u1.a_2 hands on to ComposedModifierKt (materializeModifier, composed) and ZIndexModifierKt.zIndex.
package u1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.zIndex
import joins.ui.Jvm

object a_2 {
    @JvmStatic fun c(composer: Composer, modifier: Modifier): Modifier =
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.ui.ComposedModifierKt"), "materializeModifier",
            Composer::class.java, Modifier::class.java), null, composer, modifier) as Modifier

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier, factory: Any): Modifier =
        modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)

    @JvmStatic fun d(modifier: Modifier, zIndex: Float): Modifier = modifier.zIndex(zIndex)
}
