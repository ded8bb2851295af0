package app.settings

import androidx.compose.ui.graphics.Color

/**
 * One confetti piece of the level-up burst. x is a share of the width, driftX and velocityY are in dp
 * per unit of progress, shape 0 is a rectangle, 1 a circle, anything else a thin strip; delay is the
 * share of progress before the piece starts.
 */
data class ConfettiParticle(
    val x: Float,
    val driftX: Float,
    val velocityY: Float,
    val size: Float,
    val color: Color,
    val rotation: Float,
    val rotationSpeed: Float,
    val shape: Int,
    val alpha: Float,
    val delay: Float,
)
