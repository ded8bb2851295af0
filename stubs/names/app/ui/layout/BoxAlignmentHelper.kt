// Join: app.ui.layout.BoxAlignmentHelper hands on to androidx.compose.foundation.layout RowKt.rowMeasurePolicy and BoxKt (box policy, Box).
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import joins.ui.Align

/** Four arguments: a Row's measure policy (arrangement, vertical alignment); two: a Box's. */
object BoxAlignmentHelper {
    @JvmStatic fun rowPolicy(arrangement: Any, alignment: Any, composer: Composer, changed: Int): MeasurePolicy =
        c0.d2_2.a(Align.rowArrangement(arrangement), Align.vertical(alignment), composer, changed)
    @JvmStatic fun measurePolicy(arrangement: Any, alignment: Any, composer: Composer, changed: Int) = rowPolicy(arrangement, alignment, composer, changed)
    @JvmStatic fun rememberMeasurePolicy(arrangement: Any, alignment: Any, composer: Composer, changed: Int) = rowPolicy(arrangement, alignment, composer, changed)
    @JvmStatic fun rememberBox(arrangement: Any, alignment: Any, composer: Composer, changed: Int) = rowPolicy(arrangement, alignment, composer, changed)
    @JvmStatic fun boxMeasurePolicy(arrangement: Any, alignment: Any, composer: Composer, changed: Int) = rowPolicy(arrangement, alignment, composer, changed)

    @JvmStatic fun boxMeasurePolicy(alignment: Any, propagateMinConstraints: Boolean): MeasurePolicy =
        c0.p_2.d(Align.box(alignment), propagateMinConstraints)
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = c0.p_2.a(modifier, composer, changed)
}
