package app.settings

import androidx.compose.ui.graphics.Color

/**
 * One dot of CanvasEffectDrawer's outward burst: it travels along [angle] (degrees, 0 to the right) up to [distance] (a
 * fraction of half the shorter side) within [duration] (a share of the progress), drawn in [color], [width] wide at the start.
 */
data class Ripple(
    val angle: Float,
    val distance: Float,
    val duration: Float,
    val width: Float,
    val color: Color,
)
