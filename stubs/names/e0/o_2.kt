// Join: e0.o_2 hands on to androidx.compose.foundation.lazy.LazyListLayoutInfo (the public face of the internal LazyListMeasureResult).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package e0

typealias o_2 = androidx.compose.foundation.lazy.LazyListLayoutInfo

/** i: the density the list was measured with (LazyListMeasureResult.density). */
val androidx.compose.foundation.lazy.LazyListLayoutInfo.i: androidx.compose.ui.unit.Density
    get() = (this as androidx.compose.foundation.lazy.LazyListMeasureResult).density
