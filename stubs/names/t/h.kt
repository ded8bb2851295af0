// Join: t.h hands on to androidx.compose.animation.AnimatedContent (a: target, modifier, transitionSpec, alignment, label, contentKey, content, composer, changed, defaults).
package t

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object h {
    /**
     * contentKey and the defaults mask are ignored, so AnimatedContent always keys its content by
     * the target itself, which is its default key.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun a(
        target: Any?, modifier: Modifier?, transitionSpec: Any?, alignment: Alignment?, label: String, contentKey: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            AnimatedContent(
                target, modifier ?: Modifier,
                transitionSpec as AnimatedContentTransitionScope<Any?>.() -> ContentTransform,
                alignment ?: Alignment.TopStart, label,
                content = content as @Composable AnimatedContentScope.(Any?) -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
