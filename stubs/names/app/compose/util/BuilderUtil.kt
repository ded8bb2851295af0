// R8 outlines (v1.n_2) under this name: Compose Updater.init/reconcile (updateKeyHash), end of nodes/groups (endNodes), a remembered MutableInteractionSource (newInteractionSource), string concatenation (concat)
package app.compose.util

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer

object BuilderUtil {
    @JvmStatic fun updateKeyHash(hash: Int, c1: Composer, setHash: Function2<*, *, *>, c2: Composer, assertion: Function1<*, *>) =
        v1.n_2.o(hash, c1, setHash, c2, assertion)

    @JvmStatic fun endNodes(c: Composer, a: Boolean, b: Boolean, d: Boolean) = v1.n_2.t(c, a, b, d)

    @JvmStatic fun newInteractionSource(c: Composer): MutableInteractionSource = v1.n_2.b(c)

    @JvmStatic fun concat(a: Any?, b: String?, c: Any?): String = v1.n_2.i(a, b, c)
}
