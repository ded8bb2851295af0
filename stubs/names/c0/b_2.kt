// Join: c0.b_2 hands on to androidx.compose.foundation.layout.WindowInsetsHolder.Companion.current (the view's insets).
package c0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import joins.ui.Jvm

object b_2 {
    /** The insets the callers read from WindowInsetsHolder.current(): e = navigationBars, l = safeDrawing. */
    class Current(@JvmField val e: WindowInsets, @JvmField val l: WindowInsets)

    @JvmStatic fun e(composer: Composer): Current {
        val companion = Jvm.cls("androidx.compose.foundation.layout.WindowInsets").getField("Companion").get(null)
        val insets = { name: String ->
            Jvm.call(Jvm.method(Jvm.cls("androidx.compose.foundation.layout.WindowInsets_androidKt"), name,
                companion.javaClass, Composer::class.java, Int::class.java), null, companion, composer, 0) as WindowInsets
        }
        return Current(insets("getNavigationBars"), insets("getSafeDrawing"))
    }
}
