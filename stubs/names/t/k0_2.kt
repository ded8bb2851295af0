// Join: t.k0_2 hands on to compose-animation's EnterExitTransitionKt: c = fadeIn, d = fadeOut, e = scaleIn, f = scaleOut.
package t

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut

object k0_2 {
    /** fadeIn(animationSpec); mask bit 2 leaves initialAlpha at 0. */
    @JvmStatic fun c(spec: FiniteAnimationSpec<Float>, mask: Int): EnterTransition = fadeIn(spec)

    /** fadeOut(animationSpec); mask bit 2 leaves targetAlpha at 0. */
    @JvmStatic fun d(spec: FiniteAnimationSpec<Float>, mask: Int): ExitTransition = fadeOut(spec)

    @JvmStatic fun e(spec: FiniteAnimationSpec<Float>, initialScale: Float): EnterTransition = scaleIn(spec, initialScale)

    @JvmStatic fun f(spec: FiniteAnimationSpec<Float>, targetScale: Float): ExitTransition = scaleOut(spec, targetScale)
}
