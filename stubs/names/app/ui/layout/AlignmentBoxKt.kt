// Join: app.ui.layout.AlignmentBoxKt hands on to androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy.
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import joins.ui.Align

class AlignmentBoxKt private constructor() {
    companion object {
        /** The default column arrangement (Top). */
        @JvmField val INSTANCE: Arrangement.HorizontalOrVertical = Align.startOrTop

        @JvmStatic fun columnMeasurePolicy(arrangement: Any, alignment: Any, composer: Composer, changed: Int): MeasurePolicy =
            c0.y_2.a(Align.columnArrangement(arrangement), Align.horizontal(alignment), composer, changed)
    }
}
