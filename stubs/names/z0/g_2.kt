// R8-merged holder of material icon getters: b = Icons.Filled.Info (the "Details" buttons), d = Icons.Filled.Star (the rating star)
package z0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

object g_2 {
    @JvmStatic fun b(): ImageVector = Icons.Filled.Info

    @JvmStatic fun d(): ImageVector = Icons.Filled.Star
}
