/*
 * Scrolls a list state either to its top or a few rows ahead.
 */
package app.ui5

import androidx.compose.foundation.lazy.LazyListState

class PrefetchTask(private val kind: Int, private val loader: LazyListState, private val items: List<*>) {
    suspend fun run() {
        if (kind == 0) {
            if (items.isNotEmpty()) loader.scrollToItem(0)
        } else {
            val lastIdx = items.size - 1
            // Jumps three past the first visible item, capped at the last index: ten items, first
            // visible 8, gives 9.
            if (items.isNotEmpty()) loader.scrollToItem(minOf(lastIdx, loader.firstVisibleItemIndex + 3))
        }
    }
}
