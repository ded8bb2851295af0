/*
 * Registers one lazy-row item per entry of items through scope.q, passing the count, null, an item
 * key function and a content block built from RowItemContent. The two branches differ only in the
 * code handed to ItemKeyLambda, 7 for kind 0 and 8 otherwise, and in the kind given to
 * RowItemContent, 0 or 1.
 */
package app.home

import app.lists.ListContentType as ItemKeyLambda
import app.home.ContinueWatchingItemContent as RowItemContent

/**
 * Adds one LazyRow item per entry of [items].
 */
class LazyRowBuilder(
    val items: List<*>,
    val title: String,
    val onItemAction: ok.p_2,
    val onItemClick: Function1<*, *>,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val kind = this.kind
        val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
        when (kind) {
            0 -> {
                val items = this.items
                val size = items.size
                val key = ItemKeyLambda(7, items)
                val content = RowItemContent(items, title, onItemAction, onItemClick, 0)
                // Both branches wrap the content with o1.e_2 under the same fixed key 2039820996
                // and true.
                scope.q(size, null, key, o1.e_2(2039820996, content, true))
            }
            else -> {
                val items = this.items
                val size = items.size
                val key = ItemKeyLambda(8, items)
                val content = RowItemContent(items, title, onItemAction, onItemClick, 1)
                scope.q(size, null, key, o1.e_2(2039820996, content, true))
            }
        }
    }
}
