// Join: hg.d0_2 is an R8 outline of Compose layout calls; p emits a Spacer of [height] dp on [spacer] and hands back [next] filling [fraction] of the width; w the outline of a Spacer followed by the end of the caller's group.
// f is the outline of a string concatenation.
package hg

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object d0_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun p(spacer: Modifier, height: Float, composer: Composer, next: Modifier, fraction: Float): Modifier {
        val body: @Composable () -> Unit = { Spacer(spacer.height(height.dp)) }
        (body as (Composer, Int) -> Unit)(composer, 0)
        return next.fillMaxWidth(fraction)
    }

    /** The string-building outline: [prefix] followed by [value] ("EP " + 12). */
    @JvmStatic fun f(prefix: String, value: Int): String = prefix + value

    /** A Spacer of [height] dp on [spacer], then the end of the group the caller opened (as Composer.q: a node when [isNode]). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun w(spacer: Modifier, height: Float, composer: Composer, isNode: Boolean) {
        val body: @Composable () -> Unit = { Spacer(spacer.height(height.dp)) }
        (body as (Composer, Int) -> Unit)(composer, 0)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
}
