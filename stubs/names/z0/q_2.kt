// Join: z0.q_2 hands on to a Compose material icon R8 merged into it (a() = Icons.Filled.Settings, the accent mark of a settings search hit; its one caller gives no further hint).
package z0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

object q_2 {
    @JvmStatic fun a(): ImageVector = Icons.Filled.Settings
}
