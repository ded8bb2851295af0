// LazyGridScope.q (R8's name for items(count, key, span, contentType, itemContent), span left at null) hands on to LazyGridScope.items, as app.animelist calls it
package app.animelist

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

fun LazyGridScope.q(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, null, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }
