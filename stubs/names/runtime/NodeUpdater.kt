// runtime.NodeUpdater -> androidx.compose.runtime.Updater (set/init/reconcile of a node), as statics taking the composer.
package runtime

import androidx.compose.runtime.Composer

object NodeUpdater {
    @JvmStatic fun set(c: Composer, value: Any?, block: Function2<*, *, *>) = g1.t_2.H(c, value, block)
    /**
     * Shares H with set, so it cannot act as Updater.update, which, unlike set, skips the block
     * while inserting.
     */
    @JvmStatic fun updateNode(c: Composer, value: Any?, block: Function2<*, *, *>) = g1.t_2.H(c, value, block)
    @JvmStatic fun setHash(c: Composer, value: Any?, block: Function2<*, *, *>) = app.snapshot.ComposerOps.setInt(c, value, block)
    @JvmStatic fun setKeyHash(c: Composer, value: Any?, block: Function2<*, *, *>) = app.snapshot.ComposerOps.setInt(c, value, block)
    @JvmStatic fun updateHash(c: Composer, value: Any?, block: Function2<*, *, *>) = app.snapshot.ComposerOps.setInt(c, value, block)
    @JvmStatic fun reconcile(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun run(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun updateRoot(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)

    /** The outline of v1.n_2.o: init(hash) on c1, then reconcile on c2. */
    @JvmStatic fun setKeyAndReconcile(hash: Int, c1: Composer, setHash: Function2<*, *, *>, c2: Composer, block: Function1<*, *>) =
        v1.n_2.o(hash, c1, setHash, c2, block)
}
