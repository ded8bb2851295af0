// R8 outline (v1.n_2.o) of Compose Updater.init(hash, setHash) then Updater.reconcile(applier)
package util

import androidx.compose.runtime.Composer

object BuilderUtil {
    @JvmStatic fun applyKeyHash(hash: Int, c1: Composer, setHash: Function2<*, *, *>, c2: Composer, assertion: Function1<*, *>) =
        v1.n_2.o(hash, c1, setHash, c2, assertion)
}
