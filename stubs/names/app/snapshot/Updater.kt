// app.snapshot.Updater -> androidx.compose.runtime.Updater (set/init/reconcile of a node), as statics taking the composer.
package app.snapshot

import androidx.compose.runtime.Composer

object Updater {
    @JvmStatic fun set(c: Composer, value: Any?, block: Function2<*, *, *>) = g1.t_2.H(c, value, block)
    /**
     * Unlike Compose's Updater.update, which applies the block only during recomposition when the
     * value has changed, this goes through ComposerOps.setInt to Updater.init.
     */
    @JvmStatic fun update(c: Composer, value: Any?, block: Function2<*, *, *>) = ComposerOps.setInt(c, value, block)
    @JvmStatic fun setCompositeKeyHash(c: Composer, value: Any?, block: Function2<*, *, *>) = ComposerOps.setInt(c, value, block)
    @JvmStatic fun reconcile(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun applyDeferredKeyHash(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
}
