package app.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * Suspends until the whole sequence for the style finishes. If the calling coroutine is cancelled,
 * the value stays wherever it stopped.
 */
suspend fun Animatable<Float, AnimationVector1D>.PulseAnimation(style: Int) {
    when (style) {
        0, 1 -> {
            // Go to 0 with the default spec
            animateTo(0f)
        }
        2, 16 -> {
            // Jump to 0.4, then ease down to 0
            snapTo(0.4f)
            animateTo(0f, animationSpec = tween(600, easing = FastOutSlowInEasing))
        }
        3, 17 -> {
            // Jump to 0.95, then ease slightly past 1
            snapTo(0.95f)
            animateTo(1.05f, animationSpec = tween(600, easing = FastOutSlowInEasing))
        }
        4, 18, 5, 19, 6 -> {
            // Quick rise to 1 and settle at 0.2, after an optional delay
            val delayMs = when (style) {
                5, 19 -> 100L
                6 -> 200L
                else -> 0L
            }
            delay(delayMs)
            // Snapping first makes the rise always start from 0, whatever value an earlier pulse
            // left.
            snapTo(0f)
            animateTo(1f, animationSpec = tween(150))
            animateTo(0.2f, animationSpec = tween(150))
        }
        7, 9 -> {
            // Fast drop to 0
            animateTo(0f, animationSpec = tween(250))
        }
        8 -> {
            // Faster drop to 0
            animateTo(0f, animationSpec = tween(200))
        }
        10 -> {
            // Short flash to 1, then a slower fall back to 0
            animateTo(1f, animationSpec = tween(60))
            animateTo(0f, animationSpec = tween(350))
        }
        11 -> {
            // Rise to 1
            animateTo(1f, animationSpec = tween(200)) 
        }
        12 -> {
            // Slow rise to 1 after a short delay
            delay(150)
            animateTo(1f, animationSpec = tween(1600, easing = LinearOutSlowInEasing))
        }
        13 -> {
            // Very slow rise to 1 after a short delay
            delay(80)
            animateTo(1f, animationSpec = tween(4000, easing = LinearOutSlowInEasing))
        }
        14 -> {
            // Delayed rise to 1
            delay(550)
            animateTo(1f, animationSpec = tween(300))
        }
        15 -> {
            // Drop to 0
            animateTo(0f, animationSpec = tween(400))
        }
        else -> {
            // Any style not listed gets the same sequence as style 6: a 200 ms wait, a rise to 1,
            // then a settle at 0.2.
            delay(200)
            snapTo(0f)
            animateTo(1f, animationSpec = tween(150))
            animateTo(0.2f, animationSpec = tween(150))
        }
    }
}
