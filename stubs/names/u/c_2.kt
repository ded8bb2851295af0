// Join: u.c_2 hands on to animation-core tween, spring, infiniteRepeatable, rememberInfiniteTransition, animateFloat, Float.VectorConverter.
package u

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import joins.ui.Jvm

/**
 * Unlike the library, r treats a null easing as FastOutSlowInEasing and o a null repeatMode as
 * RepeatMode.Restart. o also always passes StartOffset(0), while the library's infiniteRepeatable
 * takes its start offset from the caller.
 */
object c_2 {
    @JvmField val j: TwoWayConverter<Float, *> = Float.VectorConverter

    /** tween(durationMillis, delayMillis, easing); mask bits default them (300, 0, FastOutSlowInEasing). */
    @JvmStatic fun <T> r(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> =
        tween(if (mask and 1 != 0) 300 else durationMillis, if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)

    /** spring(dampingRatio, stiffness, visibilityThreshold); mask bits default them (1, 1500, null). */
    @JvmStatic fun <T> q(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, mask: Int): SpringSpec<T> =
        spring(if (mask and 1 != 0) 1f else dampingRatio, if (mask and 2 != 0) 1500f else stiffness,
            if (mask and 4 != 0) null else visibilityThreshold)

    /** infiniteRepeatable(animation, repeatMode); mask 4 leaves the start offset at 0. */
    @JvmStatic fun <T> o(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode?, mask: Int): InfiniteRepeatableSpec<T> =
        infiniteRepeatable(animation, if (mask and 2 != 0 || repeatMode == null) RepeatMode.Restart else repeatMode, StartOffset(0))

    @JvmStatic fun p(label: String, composer: Composer, changed: Int): InfiniteTransition =
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.animation.core.InfiniteTransitionKt"), "rememberInfiniteTransition",
            String::class.java, Composer::class.java, Int::class.java, Int::class.java), null, label, composer, changed, 0) as InfiniteTransition

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun g(transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<*>, label: String,
                     composer: Composer, changed: Int, default: Int): State<Float> =
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.animation.core.InfiniteTransitionKt"), "animateFloat",
            InfiniteTransition::class.java, Float::class.java, Float::class.java, InfiniteRepeatableSpec::class.java, String::class.java,
            Composer::class.java, Int::class.java, Int::class.java),
            null, transition, initialValue, targetValue, spec, label, composer, changed, default) as State<Float>
}
