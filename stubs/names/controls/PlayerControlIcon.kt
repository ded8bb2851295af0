// Join: controls.PlayerControlIcon is the getter of material-icons Icons.Filled.Fullscreen (the room player's white control beside picture in picture).
package controls

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.ui.graphics.vector.ImageVector

object PlayerControlIcon {
    @JvmStatic fun get(): ImageVector = Icons.Filled.Fullscreen
}
