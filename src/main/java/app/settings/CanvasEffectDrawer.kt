/*
 * Draws one animation frame of either falling confetti or an outward burst of ripple dots, chosen
 * by mode, onto a DrawScope. Each piece's position, rotation, alpha and size are computed from the
 * shared progress value on every call, so nothing is stored between frames and redrawing at any
 * progress value gives the same image.
 */
package app.settings

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.cos
import kotlin.math.sin

/** Draws either falling confetti pieces or an outward burst of ripple dots onto a canvas, positioned by progress. */
class CanvasEffectDrawer(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val particles: List<*>,
    private val mode: Int,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // Mode 0 reads particles as Confetti and any other mode reads them as Ripple. The casts
        // are unchecked, so a list whose items do not match the mode fails with ClassCastException
        // during iteration.
        when (mode) {
            0 -> {
                val t = progress.value
                val w = scope.size.width
                val h = scope.size.height
                // The vertical pull grows with the square of each piece's normalised life, and it
                // scales with the canvas height.
                val gravity = h * 1.6f
                @Suppress("UNCHECKED_CAST")
                for (c in particles as List<Confetti>) {
                    // This rescales global progress into the piece's own timeline. For example, t
                    // 0.5, delay 0.1 and life 0.8 give 0.5.
                    val life = ((t - c.delay) / c.life).coerceIn(0f, 1f)
                    // Pieces that have not started yet clamp to 0 and finished pieces clamp to 1.
                    // Both are skipped, so a piece is never drawn at either end of its timeline.
                    if (life <= 0f || life >= 1f) continue
                    val x = c.velocityX * life * w * 0.15f + c.xPos * w
                    // Pieces start 5% of the height above the top edge. For example, with h 1000
                    // and life 0.5, y is 200 + 4·velocityY − 50.
                    val y = gravity * 0.5f * life * life + (c.velocityY * life * h * 0.008f + -0.05f * h)
                    val rot = c.rotationSpeed * life + c.rotation
                    val alpha = (1f - life) * 0.85f
                    // Pieces more than 40 px outside the bottom or either side are culled. The top
                    // edge has no limit, so pieces above the canvas are still drawn.
                    if (y > h + 40f || x < -40f || x > w + 40f) continue
                    // Rotation pivots on the piece's own centre, so each shape spins in place
                    // instead of orbiting the canvas origin.
                    scope.rotate(degrees = rot, pivot = Offset(x, y)) {
                        when (c.shape) {
                            0 -> {
                                val rectWidth = 1.4f * c.size
                                val rectHeight = c.size * 0.6f
                                val col = Color(c.color.toULong()).copy(alpha = alpha)
                                drawRect(
                                    color = col,
                                    topLeft = Offset(x - rectWidth / 2, y - rectHeight / 2),
                                    size = Size(rectWidth, rectHeight),
                                )
                            }
                            1 -> {
                                val col = Color(c.color.toULong()).copy(alpha = alpha)
                                drawCircle(color = col, radius = c.size * 0.6f, center = Offset(x, y))
                            }
                            2 -> {
                                // The apex sits s2 above the centre and the base sits 0.5·s2 below
                                // it with a half-width of 0.87·s2. All three corners are therefore
                                // about s2 from the centre, which gives a near-equilateral
                                // triangle.
                                val s2 = c.size * 0.7f
                                val tri = Path()
                                tri.moveTo(x, y - s2)
                                val halfBase = 0.87f * s2
                                val baseY = s2 * 0.5f + y
                                tri.lineTo(x + halfBase, baseY)
                                tri.lineTo(x - halfBase, baseY)
                                tri.close()
                                drawPath(tri, Color(c.color.toULong()).copy(alpha = alpha))
                            }
                        }
                    }
                }
            }
            else -> {
                val t = progress.value
                val cx = scope.center.x
                val cy = scope.center.y
                // Half the shorter side is used, so a ripple with distance 1 reaches the nearest
                // edge and does not go past it.
                val maxRadius = scope.size.minDimension * 0.5f
                @Suppress("UNCHECKED_CAST")
                for (ripple in particles as List<Ripple>) {
                    // Ripples have no delay, so every ripple starts at the centre at t 0. A ripple
                    // at p ≥ 1 is skipped.
                    val p = (t / ripple.duration).coerceIn(0f, 1f)
                    if (p >= 1f) continue
                    // For example, distance 0.8, maxRadius 500 and p 0.5 give a radius of 200.
                    val radius = ripple.distance * maxRadius * p
                    // Ripple angles are in degrees.
                    val angleRad = Math.toRadians(ripple.angle.toDouble())
                    val pos = Offset(
                        cos(angleRad).toFloat() * radius + cx,
                        radius * sin(angleRad).toFloat() + cy,
                    )
                    // The 1.2 factor keeps a dot fully opaque until p is about 0.17. The dot's
                    // radius shrinks linearly from its full width at p 0 to half its width near p
                    // 1. At p 0.5 this gives alpha 0.6 and radius 0.75·width.
                    val fade = 1f - p
                    scope.drawCircle(
                        color = ripple.color.copy(alpha = (1.2f * fade).coerceIn(0f, 1f)),
                        radius = (fade * 0.5f + 0.5f) * ripple.width,
                        center = pos,
                    )
                }
            }
        }
    }
}
