// Join: f0.y_2 hands on to androidx.compose.foundation.lazy.grid.LazyGridState (d = scroll position: b index, c offset).
package f0

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.mutableIntStateOf

typealias y_2 = LazyGridState

val LazyGridState.d: LazyGridState get() = this
val LazyGridState.b: IntState get() = mutableIntStateOf(firstVisibleItemIndex)
val LazyGridState.c: IntState get() = mutableIntStateOf(firstVisibleItemScrollOffset)
