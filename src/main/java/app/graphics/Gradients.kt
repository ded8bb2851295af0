package app.graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A top-to-bottom gradient through [stops] (offset 0..1 to colour). */
fun gradientOf(stops: Array<Pair<Float, Color>>): Brush = Brush.verticalGradient(*stops)
