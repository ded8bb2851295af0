// Join: b2.o0_2 hands on to androidx.compose.ui.graphics.Shape (the type of RectangleShape).
package b2

typealias o0_2 = androidx.compose.ui.graphics.Shape
