package app.settings

import androidx.compose.ui.graphics.Color

/** One spark of the level-up burst: direction in degrees, distance as a share of the maximum, size in dp. */
data class SparkParticle(
    val angle: Float,
    val distance: Float,
    val size: Float,
    val alpha: Float,
    val color: Color,
)
