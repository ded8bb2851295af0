// Join: z1.p_2 hands on to androidx.compose.ui.focus.FocusProperties (f = set left, i = set right: the setters in declaration order).
package z1

typealias p_2 = androidx.compose.ui.focus.FocusProperties

fun p_2.f(target: w_2) { left = target }
fun p_2.i(target: w_2) { right = target }
