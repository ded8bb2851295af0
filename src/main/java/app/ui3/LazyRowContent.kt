/*
 * Lazy list content that registers one item per entry of items. Content types come from
 * ListIndexInvoker, and each item is drawn by AnimeRowItemContent with the click callback and the
 * status-row flag.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.animelist.ListIndexInvoker
import app.home.AnimeRowItemContent

/**
 * LazyRow content that emits one row item per entry of [items].
 */
internal class LazyRowContent(
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val isStatusRow: Boolean
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItemScope: LazyListScope) {
        val size = items.size
        val contentType = ListIndexInvoker(9, items)
        val itemContent = AnimeRowItemContent(items, onItemClick, isStatusRow)
        val b = composableLambdaInstance(2039820996, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
        // A null key makes Compose key each item by its position.
        lazyItemScope.items(size, null, contentType, b)
    }
}
