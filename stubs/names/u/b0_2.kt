// Join: u.b0_2 hands on to androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState; its members here are
// the library's private fields (r initialValue, s targetValue, v animation, w isFinished, x startOnTheNextFrame, z the
// transition), reached by reflection, and t its typeConverter.
package u

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter

typealias b0_2 = InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>

private fun field(name: String) =
    InfiniteTransition.TransitionAnimationState::class.java.getDeclaredField(name).apply { isAccessible = true }

var b0_2.r: Any?
    get() = field("initialValue").get(this)
    set(value) = field("initialValue").set(this, value)
var b0_2.s: Any?
    get() = field("targetValue").get(this)
    set(value) = field("targetValue").set(this, value)
val b0_2.t: TwoWayConverter<Any?, AnimationVector> get() = typeConverter
var b0_2.v: TargetBasedAnimation<Any?, AnimationVector>
    get() = animation
    set(value) = field("animation").set(this, value)
var b0_2.w: Boolean
    get() = field("isFinished").getBoolean(this)
    set(value) = field("isFinished").setBoolean(this, value)
var b0_2.x: Boolean
    get() = field("startOnTheNextFrame").getBoolean(this)
    set(value) = field("startOnTheNextFrame").setBoolean(this, value)
val b0_2.z: InfiniteTransition get() = field("this\$0").get(this) as InfiniteTransition
