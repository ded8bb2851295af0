// R8 outlines (v1.n_2) of Compose runtime runs: updateNode = Updater.init/reconcile, endNode = three end(isNode) calls
package app.ui.builder

import androidx.compose.runtime.Composer

object BuilderUtil {
    @JvmStatic fun updateNode(hash: Int, c1: Composer, setHash: Function2<*, *, *>, c2: Composer, assertion: Function1<*, *>) =
        v1.n_2.o(hash, c1, setHash, c2, assertion)

    @JvmStatic fun endNode(c: Composer, a: Boolean, b: Boolean, d: Boolean) = v1.n_2.t(c, a, b, d)
}
