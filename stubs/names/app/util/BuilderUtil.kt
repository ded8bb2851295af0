// R8 outlines (v1.n_2) under this name: Compose Updater.init/reconcile (updateKeyHash, updateComposeNode) and string concatenation (concat)
package app.util

import androidx.compose.runtime.Composer

object BuilderUtil {
    @JvmStatic fun updateKeyHash(hash: Int, c1: Composer, setHash: Function2<*, *, *>, c2: Composer, assertion: Function1<*, *>) =
        v1.n_2.o(hash, c1, setHash, c2, assertion)

    @JvmStatic fun updateComposeNode(hash: Int, c1: Composer, setHash: Function2<*, *, *>, c2: Composer, assertion: Function1<*, *>) =
        v1.n_2.o(hash, c1, setHash, c2, assertion)

    @JvmStatic fun concat(a: String?, b: Any?): String = v1.n_2.y(a, b)
}
