// lists.ListScrollState hands on to androidx.compose.foundation.lazy.LazyListState (firstVisibleIndex = firstVisibleItemIndex).
package lists

import androidx.compose.foundation.lazy.LazyListState

typealias ListScrollState = LazyListState

val LazyListState.firstVisibleIndex: Int get() = firstVisibleItemIndex
