// Join: c0.y_2 hands on to androidx.compose.foundation.layout.ColumnKt (columnMeasurePolicy).
package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import joins.ui.Jvm

object y_2 {
    @JvmStatic fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.foundation.layout.ColumnKt"), "columnMeasurePolicy",
            Arrangement.Vertical::class.java, Alignment.Horizontal::class.java, Composer::class.java, Int::class.java),
            null, arrangement, alignment, composer, changed) as MeasurePolicy
}
