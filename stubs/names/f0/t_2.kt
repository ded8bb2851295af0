// f0.t_2 -> androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope (the receiver of a lazy-grid span lambda).
package f0

typealias t_2 = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
