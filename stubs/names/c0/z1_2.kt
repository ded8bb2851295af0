// Join: c0.z1_2 hands on to the library's PaddingValuesImpl, seen as androidx.compose.foundation.layout.PaddingValues.
package c0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

typealias z1_2 = PaddingValues

/** PaddingValues(start, top, end, bottom) in dp. */
fun z1_2(start: Number, top: Number, end: Number, bottom: Number): PaddingValues =
    PaddingValues(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)
