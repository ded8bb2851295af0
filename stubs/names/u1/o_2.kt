// Join: u1.o_2 hands on to androidx.compose.ui.Modifier.Companion (the empty Modifier).
package u1

import androidx.compose.ui.Modifier

object o_2 {
    @JvmField val b: Modifier = Modifier
}
