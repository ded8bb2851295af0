// R8 outline (v1.n_2.o) of Compose's Updater.init(compositeKeyHash, SetCompositeKeyHash) and its reconcile, as builders.BuilderUtil.setCompositeKeyHash.
package composition

import androidx.compose.runtime.Composer

object CompositeKeyUpdater {
    @JvmStatic fun update(hash: Int, c1: Composer, setHash: Function2<*, *, *>, c2: Composer, assertion: Function1<*, *>) =
        v1.n_2.o(hash, c1, setHash, c2, assertion)
}
