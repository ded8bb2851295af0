// Join: app.util.ResultKt2 hands on to androidx.compose.ui.unit.DpKt.getDp (the float of the Dp value class).
package app.util

import androidx.compose.ui.unit.dp

object ResultKt2 {
    @JvmStatic fun dp(value: Number): Float = value.toFloat().dp.value
    @JvmStatic fun toDp(value: Number): Float = dp(value)
}
