// Join: g2.b_2 hands on to androidx.compose.ui.graphics.painter.Painter.
package g2

typealias b_2 = androidx.compose.ui.graphics.painter.Painter
