// Join: c0.d2_2 hands on to androidx.compose.foundation.layout.RowKt (rowMeasurePolicy).
package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import joins.ui.Jvm

object d2_2 {
    @JvmStatic fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.foundation.layout.RowKt"), "rowMeasurePolicy",
            Arrangement.Horizontal::class.java, Alignment.Vertical::class.java, Composer::class.java, Int::class.java),
            null, arrangement, alignment, composer, changed) as MeasurePolicy
}
