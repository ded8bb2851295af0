// Join: c0.p_2 hands on to androidx.compose.foundation.layout.BoxKt (box measure policy, content-less Box).
package c0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import joins.ui.Jvm

object p_2 {
    private val box get() = Jvm.cls("androidx.compose.foundation.layout.BoxKt")

    @JvmStatic fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Jvm.call(Jvm.method(box, "maybeCachedBoxMeasurePolicy", Alignment::class.java, Boolean::class.java),
            null, alignment, propagateMinConstraints) as MeasurePolicy

    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) {
        Jvm.call(Jvm.method(box, "Box", Modifier::class.java, Composer::class.java, Int::class.java), null, modifier, composer, changed)
    }
}
