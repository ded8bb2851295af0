// Join: t.w_2 hands on to compose-animation's AnimatedVisibilityKt: c = AnimatedVisibility(visible, modifier, enter, exit, label, content).
package t

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import joins.ui.Jvm

object w_2 {
    @JvmStatic fun c(visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
                     content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int) {
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.animation.AnimatedVisibilityKt"), "AnimatedVisibility",
            Boolean::class.java, Modifier::class.java, EnterTransition::class.java, ExitTransition::class.java, String::class.java,
            Function3::class.java, Composer::class.java, Int::class.java, Int::class.java),
            null, visible, modifier, enter, exit, label, content, composer, changed, default)
    }
}
