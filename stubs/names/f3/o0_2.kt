// Join: f3.o0_2 hands on to androidx.compose.ui.text.TextStyle.
package f3

typealias o0_2 = androidx.compose.ui.text.TextStyle
