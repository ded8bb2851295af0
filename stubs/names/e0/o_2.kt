// Join: e0.o_2 hands on to androidx.compose.foundation.lazy.LazyListLayoutInfo (the public face of the internal LazyListMeasureResult).
package e0

typealias o_2 = androidx.compose.foundation.lazy.LazyListLayoutInfo
