// app.snapshot.t_2 -> the merged androidx.compose.runtime statics of g1.t_2 (Updater set/init/reconcile, updateChangedFlags).
package app.snapshot

import androidx.compose.runtime.Composer

object t_2 {
    @JvmStatic fun H(c: Composer, value: Any?, block: Function2<*, *, *>) = g1.t_2.H(c, value, block)
    @JvmStatic fun y(c: Composer, value: Int, block: Function2<*, *, *>) = g1.t_2.y(c, value, block)
    @JvmStatic fun D(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun L(flags: Int): Int = g1.t_2.L(flags)
}
