// Join: r3.l_2 hands on to androidx.compose.ui.unit.IntSize (packed long, boxing, equals).
package r3

import androidx.compose.ui.unit.IntSize

typealias l_2 = IntSize

/** The packed value of a boxed IntSize. */
val IntSize.a: Long get() = packedValue

/** equals of two packed IntSizes. */
fun IntSize.Companion.a(a: Long, b: Long): Boolean = a == b
