// Join: b2.t0_2 hands on to androidx.compose.ui.graphics.Shape.
package b2

typealias t0_2 = androidx.compose.ui.graphics.Shape
