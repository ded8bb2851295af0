// Join: messaging.SendIcon is the getter of material-icons Icons.AutoMirrored.Filled.Send.
package messaging

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.ui.graphics.vector.ImageVector

object SendIcon {
    @JvmStatic fun get(): ImageVector = Icons.AutoMirrored.Filled.Send
}
