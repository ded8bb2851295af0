// Helper of the readable UI joins: picks the library Alignment / Arrangement constant a call needs from the one a caller names.
package joins.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.dp

/**
 * The readable holders give one name (center, topStart ...) to constants that the library keeps apart
 * (Alignment.Center for a Box, CenterVertically for a Row). These pick the library's own constant of
 * the kind the called member takes.
 */
object Align {
    @JvmStatic fun box(a: Any): Alignment = when (a) {
        is Alignment -> a
        is BiasAlignment.Vertical -> BiasAlignment(0f, a.bias)
        is BiasAlignment.Horizontal -> BiasAlignment(a.bias, 0f)
        else -> error("not an alignment: $a")
    }

    @JvmStatic fun vertical(a: Any): Alignment.Vertical = when (a) {
        is Alignment.Vertical -> a
        is BiasAlignment -> BiasAlignment.Vertical(a.verticalBias)
        else -> error("not a vertical alignment: $a")
    }

    @JvmStatic fun horizontal(a: Any): Alignment.Horizontal = when (a) {
        is Alignment.Horizontal -> a
        is BiasAlignment -> BiasAlignment.Horizontal(a.horizontalBias)
        else -> error("not a horizontal alignment: $a")
    }

    @JvmStatic fun rowArrangement(a: Any): Arrangement.Horizontal = a as Arrangement.Horizontal

    @JvmStatic fun columnArrangement(a: Any): Arrangement.Vertical = a as Arrangement.Vertical

    /** Arrangement.spacedBy(0.dp): Start in a Row, Top in a Column. */
    @JvmField val startOrTop: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(0.dp)
}
