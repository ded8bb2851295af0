// Join: app.ui.layout.ConstraintsCache hands on to androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy.
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import joins.ui.Align

object ConstraintsCache {
    @JvmStatic fun rememberConstraints(arrangement: Any, alignment: Any, composer: Composer, changed: Int): MeasurePolicy =
        c0.y_2.a(Align.columnArrangement(arrangement), Align.horizontal(alignment), composer, changed)
    @JvmStatic fun policy(arrangement: Any, alignment: Any, composer: Composer, changed: Int) = rememberConstraints(arrangement, alignment, composer, changed)
    @JvmStatic fun columnPolicy(arrangement: Any, alignment: Any, composer: Composer, changed: Int) = rememberConstraints(arrangement, alignment, composer, changed)
}
