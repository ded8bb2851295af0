// Join: app.ui.layout.ColumnPolicies hands on to androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy (through c0.y_2).
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import joins.ui.Align

class ColumnPolicies private constructor() {
    companion object {
        @JvmStatic fun measurePolicy(arrangement: Any, alignment: Any, composer: Composer, changed: Int): MeasurePolicy =
            c0.y_2.a(Align.columnArrangement(arrangement), Align.horizontal(alignment), composer, changed)
    }
}
