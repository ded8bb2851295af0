// R8-merged holder of material icon getters: b = Icons.Filled.PlayArrow (the "WATCHING" option, the playing marker, the watch buttons)
package z0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

object e_2 {
    @JvmStatic fun b(): ImageVector = Icons.Filled.PlayArrow
}
