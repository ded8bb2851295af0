// R8-merged static holder (app-own icons and more): w = Icons.Filled.CheckCircle (the watchlist menu's COMPLETED row)
package qc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

object e_2 {
    @JvmStatic fun w(): ImageVector = Icons.Filled.CheckCircle
}
