// Join: q0_2.c(alpha) as app.home's Kotlin files call it hands on to androidx.compose.ui.graphics.GraphicsLayerScope.alpha (as b2.q0_2.c).
package app.home

import androidx.compose.ui.graphics.GraphicsLayerScope

fun GraphicsLayerScope.c(alpha: Float) { this.alpha = alpha }
