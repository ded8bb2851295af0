// bp.m_2 -> R8-merged holder of material icon getters: q = Icons.Filled.Bookmark (the watchlist tab).
package bp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.ui.graphics.vector.ImageVector

object m_2 {
    @JvmStatic fun q(): ImageVector = Icons.Filled.Bookmark
}
