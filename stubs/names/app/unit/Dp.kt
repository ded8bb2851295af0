// androidx.compose.ui.unit.Dp (Kotlin callers); Dp.java is the Java callers' view: box, isEqual and format hand on to the real Dp
@file:JvmName("DpJoin")

package app.unit

typealias Dp = androidx.compose.ui.unit.Dp

/** A real (boxed) Dp for Java callers, which cannot reach the value class's box method. */
fun boxDp(value: Float): Any = androidx.compose.ui.unit.Dp(value)

fun dpEquals(a: Float, b: Float): Boolean = androidx.compose.ui.unit.Dp(a) == androidx.compose.ui.unit.Dp(b)

fun dpToString(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()
