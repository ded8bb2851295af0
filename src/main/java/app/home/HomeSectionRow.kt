/*
 * Fills a list scope from one of three HomeUiState lists chosen by kind: 0 takes up to eight
 * secondaryItems, 1 up to ten tertiaryItems, and any other value up to eight items.
 */
package app.home

import app.lists.ListContentType
import yj.a

class HomeSectionRow(
    val uiState: HomeUiState,
    val compact: Boolean,
    val onItemClick: ok.k,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val listScope = scope as androidx.compose.foundation.lazy.LazyListScope
        when (kind) {
            0 -> {
                // take caps the count but keeps the order: 20 secondary items give size 8, 3 give
                // 3, and an empty list gives 0.
                val list = uiState.secondaryItems.take(8)
                val size = list.size
                val contentType = ListContentType(11, list)
                // The same capped list goes to both ListContentType and HomeRowItem, so the size
                // passed to listScope.q matches the list each of them holds.
                val itemContent = HomeRowItem(2, list, onItemClick, compact)
                listScope.q(size, null, contentType, o1.e_2(802480018, itemContent, true))
            }
            1 -> {
                val list = uiState.tertiaryItems.take(10)
                val size = list.size
                val contentType = ListContentType(12, list)
                val itemContent = HomeRowItem(3, list, onItemClick, compact)
                listScope.q(size, null, contentType, o1.e_2(802480018, itemContent, true))
            }
            else -> {
                val list = uiState.items.take(8)
                val size = list.size
                val contentType = ListContentType(10, list)
                val itemContent = HomeRowItem(1, list, onItemClick, compact)
                listScope.q(size, null, contentType, o1.e_2(802480018, itemContent, true))
            }
        }
        return yj.b0_2.a
    }
}
