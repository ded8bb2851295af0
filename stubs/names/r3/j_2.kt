// Join: r3.j_2 hands on to androidx.compose.ui.unit.IntOffset (packed long, boxing).
package r3

import androidx.compose.ui.unit.IntOffset

typealias j_2 = IntOffset

/** The packed value of a boxed IntOffset. */
val IntOffset.a: Long get() = packedValue
