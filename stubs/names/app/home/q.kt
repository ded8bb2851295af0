// LazyListScope.q (R8's name for items(count, key, contentType, itemContent)) hands on to LazyListScope.items, as app.home calls it
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.internal.ComposableLambda

fun LazyListScope.q(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType, itemContent)
