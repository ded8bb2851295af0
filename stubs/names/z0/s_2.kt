// R8-merged holder of material icon getters: b = Icons.Filled.Share (the extension card's "Share to chat")
package z0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

object s_2 {
    @JvmStatic fun b(): ImageVector = Icons.Filled.Share
}
