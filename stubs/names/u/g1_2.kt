// Join: u.g1_2 hands on to androidx.compose.animation.core.TargetBasedAnimation.
package u

typealias g1_2 = androidx.compose.animation.core.TargetBasedAnimation<Any?, androidx.compose.animation.core.AnimationVector>
