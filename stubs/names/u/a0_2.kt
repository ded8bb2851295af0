// Join: u.a0_2 hands on to androidx.compose.animation.core.AnimationSpec.
package u

typealias a0_2 = androidx.compose.animation.core.AnimationSpec<Any?>
