// Join: f0.i_2 hands on to androidx.compose.foundation.lazy.grid.LazyGridScope (p = item(key, span, contentType, content) with R8's default mask: bit 0 key, bit 2 contentType left at null).
package f0

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

object i_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun p(scope: LazyGridScope, span: Function1<*, *>?, content: ComposableLambda, mask: Int) =
        scope.item(null, span as (LazyGridItemSpanScope.() -> GridItemSpan)?, null) { content.invoke(this, currentComposer, 0) }
}
