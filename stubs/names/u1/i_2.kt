// Join: u1.i_2 hands on to androidx.compose.ui.Alignment.Vertical.
package u1

typealias i_2 = androidx.compose.ui.Alignment.Vertical
