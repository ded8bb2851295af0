// Join: a2.b_2 hands on to androidx.compose.ui.geometry.Offset (its constructor boxes the packed long).
package a2

import androidx.compose.ui.geometry.Offset

typealias b_2 = Offset

/** The packed value of a boxed Offset. */
val Offset.a: Long get() = packedValue
