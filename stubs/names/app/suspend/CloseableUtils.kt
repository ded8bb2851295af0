// Join: app.suspend.CloseableUtils is an R8 holder: chatIcon is the cache of material-icons-extended's AutoMirrored.Filled.Chat vector (the library keeps it in a private field; the caller builds it once and stores it), stickersIcon hands on to Icons.Outlined.Face.
package app.suspend

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Face
import androidx.compose.ui.graphics.vector.ImageVector

object CloseableUtils {
    @JvmField var chatIcon: ImageVector? = null

    @JvmStatic fun stickersIcon(): ImageVector = Icons.Outlined.Face
}
