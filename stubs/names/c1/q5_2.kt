// Join: c1.q5_2 hands on to androidx.compose.material3.ProgressIndicatorKt (Circular and Linear indicators).
package c1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import joins.ui.Jvm

object q5_2 {
    private val I = Int::class.java
    private val L = Long::class.java
    private val F = Float::class.java
    private fun owner() = Jvm.cls("androidx.compose.material3.ProgressIndicatorKt")

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap): R8 put the primitives first. */
    @JvmStatic fun b(strokeWidth: Number, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long, composer: Composer,
                     modifier: Modifier?) {
        // strokeWidth comes as any Number and is narrowed to Float.
        Jvm.call(Jvm.method(owner(), "CircularProgressIndicator-LxG7B9w", Modifier::class.java, L, F, L, I, Composer::class.java, I, I),
            null, modifier, color, strokeWidth.toFloat(), trackColor, strokeCap, composer, changed, default)
    }

    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator). */
    @JvmStatic fun c(progress: Function0<*>, modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Number,
                     drawStopIndicator: Function1<*, *>?, composer: Composer, changed: Int) {
        // c takes no default mask; it sets only bit 6 (64), when drawStopIndicator is null, so the
        // library's stop indicator is drawn.
        var default = 0
        if (drawStopIndicator == null) default = default or 64
        Jvm.call(Jvm.method(owner(), "LinearProgressIndicator-GJbTh5U", Function0::class.java, Modifier::class.java, L, L, I, F,
            Function1::class.java, Composer::class.java, I, I),
            null, progress, modifier, color, trackColor, strokeCap, gapSize.toFloat(), drawStopIndicator, composer, changed, default)
    }

    /** Indeterminate LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize): primitives first. */
    @JvmStatic fun d(gapSize: Number, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long, composer: Composer,
                     modifier: Modifier?) {
        Jvm.call(Jvm.method(owner(), "LinearProgressIndicator-rIrjwxo", Modifier::class.java, L, L, I, F, Composer::class.java, I, I),
            null, modifier, color, trackColor, strokeCap, gapSize.toFloat(), composer, changed, default)
    }
}
