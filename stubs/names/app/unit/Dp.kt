// Join: app.unit.Dp hands on to androidx.compose.ui.unit.Dp; Java callers see Dp.java (box, isEqual, format)
package app.unit

typealias Dp = androidx.compose.ui.unit.Dp

/** For Dp.java, which cannot call the value class's box-impl, equals-impl0, toString-impl. */
fun boxDp(value: Float): Any = androidx.compose.ui.unit.Dp(value)

fun dpEquals(a: Float, b: Float): Boolean = androidx.compose.ui.unit.Dp(a) == androidx.compose.ui.unit.Dp(b)

fun formatDp(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()
