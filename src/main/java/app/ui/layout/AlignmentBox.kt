@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import joins.ui.Align

/**
 * Measure policy of a column: children stacked by [arrangement] and placed across by
 * [horizontalAlignment], measured as the library's Column measures them. Remembered by
 * [ConstraintsCache].
 */
class AlignmentBox(
    val arrangement: Arrangement.Vertical,
    val horizontalAlignment: Alignment.Horizontal,
) : MeasurePolicy by ColumnMeasurePolicy(arrangement, horizontalAlignment) {
    /** A two-axis alignment gives its horizontal part, so TopStart gives Start. */
    constructor(arrangement: Arrangement.Vertical, alignment: Alignment) : this(arrangement, Align.horizontal(alignment))

    override fun equals(other: Any?): Boolean =
        other is AlignmentBox && arrangement == other.arrangement && horizontalAlignment == other.horizontalAlignment

    override fun hashCode(): Int = arrangement.hashCode() * 31 + horizontalAlignment.hashCode()
}
