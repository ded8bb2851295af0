package app.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * [PulseAnimation] in the form the launchers hand to launch (R8's lambda: the animatable, a completion, the style):
 * runs the style's pulse on [animatable] (PreloadLauncher's five dots, styles 2-6 and 16-20).
 */
class PulseAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val style: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = animatable.PulseAnimation(style)
}
