// Join: f3.g0_2 hands on to androidx.compose.ui.text.SpanStyle.
package f3

typealias g0_2 = androidx.compose.ui.text.SpanStyle
