// Join: f0.d_2(span) hands on to androidx.compose.foundation.lazy.grid.GridItemSpan (boxing the span a.a_2.c made).
package f0

import androidx.compose.foundation.lazy.grid.GridItemSpan

fun d_2(span: GridItemSpan): GridItemSpan = span
