// Join: u1.r_2 hands on to androidx.compose.ui.Modifier.
package u1

import androidx.compose.ui.Modifier

typealias r_2 = Modifier

/** Modifier.then under its R8 name. */
fun Modifier.d(other: Modifier): Modifier = then(other)
