// Join: controls.PlayerActionIcon is the getter of material-icons Icons.Filled.Settings (the room player's white action beside picture in picture).
package controls

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

object PlayerActionIcon {
    @JvmStatic fun get(): ImageVector = Icons.Filled.Settings
}
