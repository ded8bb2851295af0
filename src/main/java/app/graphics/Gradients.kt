package app.graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient

/** A top-to-bottom gradient through [stops] (offset 0..1 to colour). */
fun gradientOf(stops: Array<Pair<Float, Color>>): LinearGradient = Brush.verticalGradient(*stops) as LinearGradient
