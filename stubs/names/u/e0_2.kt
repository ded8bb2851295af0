// Join: u.e0_2 hands on to androidx.compose.animation.core.InfiniteTransition; b is its private refreshChildNeeded state (by reflection).
package u

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.MutableState

typealias e0_2 = InfiniteTransition

@Suppress("UNCHECKED_CAST")
val InfiniteTransition.b: MutableState<Boolean>
    get() = InfiniteTransition::class.java.getDeclaredField("refreshChildNeeded\$delegate").apply { isAccessible = true }.get(this) as MutableState<Boolean>
