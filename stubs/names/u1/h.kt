// Join: u1.h hands on to androidx.compose.ui.Alignment.Horizontal.
package u1

typealias h = androidx.compose.ui.Alignment.Horizontal
