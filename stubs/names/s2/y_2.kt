// Join: s2.y_2 hands on to ui.layout layout { } and onSizeChanged { }.
package s2

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

object y_2 {
    /** layout(measure): the block gets the scope, the measurable and the constraints. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun k(modifier: Modifier, measure: Function3<*, *, *, *>): Modifier {
        val block = measure as Function3<MeasureScope, Measurable, Constraints, MeasureResult>
        return modifier.layout { measurable, constraints -> block(this, measurable, constraints) }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun m(modifier: Modifier, onSizeChanged: Function1<*, *>): Modifier =
        modifier.onSizeChanged(onSizeChanged as (IntSize) -> Unit)
}
