/*
 * Lazy-list item body that ignores its item scope and shows a DownloadsSummaryContent, built from
 * the three stored indices, inside animatedVisibility(0).
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemContentLambda(
    private val tabIndex: Int,
    private val itemIndex: Int,
    private val spanCount: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        animatedVisibility(0) {
            DownloadsSummaryContent(tabIndex, itemIndex, spanCount)()
        }
    }
}
