// Join: z0.m_2 hands on to a Compose material icon R8 merged into it (b = Info; its one caller gives no further hint).
package z0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

object m_2 {
    @JvmStatic fun b(): ImageVector = Icons.Filled.Info
}
