// Join: c1.n1_2 hands on to androidx.compose.material3.ColorScheme (colours under their R8 field letters, as packed longs).
package c1

import androidx.compose.material3.ColorScheme

typealias n1_2 = ColorScheme

val ColorScheme.c: Long get() = primaryContainer.value.toLong()
val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()
