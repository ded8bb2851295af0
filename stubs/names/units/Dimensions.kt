// Join: units.Dimensions hands on to androidx.compose.ui.unit.Dp (compare: Dp.compareTo on the dp value).
package units

import androidx.compose.ui.unit.Dp

object Dimensions {
    @JvmStatic fun compare(a: Dp, b: Float): Int = a.value.compareTo(b)
}
