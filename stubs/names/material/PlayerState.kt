// Join: material.PlayerState hands on to androidx.compose.material3.ColorScheme (secondaryText = onSurfaceVariant as a packed long, as c1.n1_2.s).
package material

import androidx.compose.material3.ColorScheme

typealias PlayerState = ColorScheme

val ColorScheme.secondaryText: Long get() = onSurfaceVariant.value.toLong()
