package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/** Lambdas the screens share, one class, [kind] picks which: 19 is the home body's loading cross-fade (transitionSpec). */
class SharedLambdas(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (kind) {
        else -> {
            @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
            val transition = scope as AnimatedContentTransitionScope<Any?>
            fadeIn(tween(220)) togetherWith fadeOut(tween(220))
        }
    }
}
