/*
 * Runs one of three pulse sequences on the given alpha and scale animatables, chosen by count;
 * each animateTo suspends until it ends, so every step starts only after the one before it.
 */
package app.settings

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun PulseLoopCoroutine(
    count: Int,
    alpha: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>
) {
    when (count) {
        // Fades in, then springs up to 1.15 and settles back at 1.
        0 -> {
            delay(80)
            alpha.animateTo(1f, animationSpec = tween(150))
            scale.animateTo(1.15f, animationSpec = spring(stiffness = 400f, dampingRatio = 0.5f))
            scale.animateTo(1f, animationSpec = spring(stiffness = 1500f, dampingRatio = 0.5f))
        }
        1 -> {
            delay(120)
            alpha.animateTo(1f, animationSpec = tween(180))
            // This sequence takes at least 120 + 180 + 1400 + 500 = 2200 ms.
            scale.animateTo(4.0f, animationSpec = tween(1400, easing = u.v_2.a))
            alpha.animateTo(0f, animationSpec = tween(500))
        }
        else -> {
            // Covers every count other than 0 and 1, including negative ones.
            delay(200)
            alpha.animateTo(1f, animationSpec = tween(250))
            scale.animateTo(0f, animationSpec = tween(500, easing = u.v_2.a))
        }
    }
}
