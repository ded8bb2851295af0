// Join: u.n0_2 hands on to androidx.compose.animation.core.RepeatMode.
package u

typealias n0_2 = androidx.compose.animation.core.RepeatMode
