// Join: app.graphics.q0_2 is b2.q0_2 under the readable package (androidx.compose.ui.graphics.GraphicsLayerScope; c = the alpha setter).
package app.graphics

typealias q0_2 = androidx.compose.ui.graphics.GraphicsLayerScope

/** c(alpha) = GraphicsLayerScope.alpha setter */
fun androidx.compose.ui.graphics.GraphicsLayerScope.c(alpha: Float) { this.alpha = alpha }
