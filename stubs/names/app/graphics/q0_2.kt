// Join: app.graphics.q0_2 is b2.q0_2 under the readable package (androidx.compose.ui.graphics.GraphicsLayerScope).
package app.graphics

typealias q0_2 = androidx.compose.ui.graphics.GraphicsLayerScope
