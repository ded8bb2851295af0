// f0.d_2(span) -> androidx.compose.foundation.lazy.grid.GridItemSpan boxed (GridItemSpan.box-impl: the span a span lambda returns as Any).
package f0

import androidx.compose.foundation.lazy.grid.GridItemSpan

fun d_2(span: GridItemSpan): Any = span
