// Join: e0.y_2 hands on to androidx.compose.foundation.lazy.LazyListState.
package e0

typealias y_2 = androidx.compose.foundation.lazy.LazyListState

/** The scroll position (e): b its first visible item index, c that item's offset, read as IntState. */
val androidx.compose.foundation.lazy.LazyListState.e: androidx.compose.foundation.lazy.LazyListState get() = this
val androidx.compose.foundation.lazy.LazyListState.b: androidx.compose.runtime.IntState
    get() = androidx.compose.runtime.mutableIntStateOf(firstVisibleItemIndex)
val androidx.compose.foundation.lazy.LazyListState.c: androidx.compose.runtime.IntState
    get() = androidx.compose.runtime.mutableIntStateOf(firstVisibleItemScrollOffset)

/** f(index): scrolls the list so item [index] is the first visible one. */
suspend fun androidx.compose.foundation.lazy.LazyListState.f(index: Int) = scrollToItem(index)

/** f: the list's layout info (the measure result), read as a State. */
val androidx.compose.foundation.lazy.LazyListState.f: androidx.compose.runtime.State<androidx.compose.foundation.lazy.LazyListLayoutInfo>
    get() = androidx.compose.runtime.mutableStateOf(layoutInfo)
