// R8-merged holder of material icon getters: c = Icons.Filled.Pause (the "PAUSED" watchlist option)
package z0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    @JvmStatic fun c(): ImageVector = Icons.Filled.Pause
}
