// Join: units.Dimension hands on to androidx.compose.ui.unit.Dp (compare = Dp.compareTo, isEqual = Dp equality) for Java callers holding a Dp as a float.
package units

import androidx.compose.ui.unit.Dp

object Dimension {
    @JvmStatic fun compare(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))
    @JvmStatic fun isEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)
}
