// Join: e0.i_2 hands on to androidx.compose.foundation.lazy.LazyListScope (item, items).
package e0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

object i_2 {
    /** item(key, content); contentType was dropped (null). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun p(scope: LazyListScope, key: Any?, content: Function3<*, *, *, *>, mask: Int) {
        scope.item(if (mask and 1 != 0) null else key, null, content as @Composable LazyItemScope.() -> Unit)
    }

    /** items(count, itemContent) with no key and no content type. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun r(scope: LazyListScope, count: Int, content: Function4<*, *, *, *, *>) {
        scope.items(count, null, { null }, content as @Composable LazyItemScope.(Int) -> Unit)
    }
}
