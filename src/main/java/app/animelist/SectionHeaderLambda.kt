package app.animelist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * The span of the library grid's whole-row items (LibraryGridContent: a folder's section header, the first-load
 * placeholder, the empty note and the trailing loading indicator): each takes the full line. [kind] says which item
 * asks; all answer alike.
 */
class SectionHeaderLambda(val kind: Int) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
