// Join: eb.o_2 hands on to androidx.compose.foundation.lazy.LazyListItemInfo (a = index); unverified guess from the
// lambda's neighbours (LazyListState and LazyGrid lambdas), used only by an index comparator.
package eb

import androidx.compose.foundation.lazy.LazyListItemInfo

typealias o_2 = LazyListItemInfo

fun LazyListItemInfo.a(): Int = index
