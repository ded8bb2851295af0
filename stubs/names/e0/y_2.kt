// Join: e0.y_2 hands on to androidx.compose.foundation.lazy.LazyListState.
package e0

typealias y_2 = androidx.compose.foundation.lazy.LazyListState
