// Join: b2.q0_2 hands on to androidx.compose.ui.graphics.GraphicsLayerScope (setters under their R8 names).
package b2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape

typealias q0_2 = GraphicsLayerScope

fun GraphicsLayerScope.c(alpha: Float) { this.alpha = alpha }
fun GraphicsLayerScope.f(clip: Boolean) { this.clip = clip }
fun GraphicsLayerScope.m(translationY: Float) { this.translationY = translationY }
fun GraphicsLayerScope.n(scaleX: Float) { this.scaleX = scaleX }
fun GraphicsLayerScope.o(scaleY: Float) { this.scaleY = scaleY }
fun GraphicsLayerScope.u(shape: Shape) { this.shape = shape }
fun GraphicsLayerScope.F(translationX: Float) { this.translationX = translationX }
/** The scope as its Density (GraphicsLayerScope extends it). */
val GraphicsLayerScope.H: androidx.compose.ui.unit.Density get() = this
