// Join: app.ui.layout.AlignmentHelper hands on to androidx.compose.foundation.layout.BoxKt (box measure policy, content-less Box) and RowKt.rowMeasurePolicy.
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import joins.ui.Align

object AlignmentHelper {
    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints) */
    @JvmStatic fun boxPolicy(alignment: Any, propagateMinConstraints: Boolean): MeasurePolicy = c0.p_2.d(Align.box(alignment), propagateMinConstraints)
    @JvmStatic fun boxMeasurePolicy(alignment: Any, propagate: Boolean): MeasurePolicy = boxPolicy(alignment, propagate)
    @JvmStatic fun measurePolicy(alignment: Any, propagate: Boolean): MeasurePolicy = boxPolicy(alignment, propagate)
    @JvmStatic fun measure(alignment: Any, propagate: Boolean): MeasurePolicy = boxPolicy(alignment, propagate)
    /**
     * Takes no composer, so unlike Compose's rememberBoxMeasurePolicy, which keeps the policy with
     * remember, nothing here is remembered between recompositions.
     */
    @JvmStatic fun rememberBoxMeasurePolicy(alignment: Any, propagate: Boolean): MeasurePolicy = boxPolicy(alignment, propagate)

    /** Box(modifier) with no content. */
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = c0.p_2.a(modifier, composer, changed)
    @JvmStatic fun Box(modifier: Modifier, composer: Composer, changed: Int) = c0.p_2.a(modifier, composer, changed)
    @JvmStatic fun emptyBox(modifier: Modifier, composer: Composer, changed: Int) = c0.p_2.a(modifier, composer, changed)
    @JvmStatic fun draw(modifier: Modifier, composer: Composer, changed: Int) = c0.p_2.a(modifier, composer, changed)

    @JvmStatic fun rowMeasurePolicy(arrangement: Any, alignment: Any, composer: Composer, changed: Int): MeasurePolicy =
        c0.d2_2.a(Align.rowArrangement(arrangement), Align.vertical(alignment), composer, changed)
}
