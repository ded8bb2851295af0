// Join: icons.ChatSessionFactory hands on to material-icons Icons.AutoMirrored.Filled.Send (the chat send button).
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.ui.graphics.vector.ImageVector

object ChatSessionFactory {
    @JvmStatic fun sendIcon(): ImageVector = Icons.AutoMirrored.Filled.Send
}
