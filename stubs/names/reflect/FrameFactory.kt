// Join: reflect.FrameFactory hands on to material-icons: removeIcon is Icons.Filled.Close (the compact continue-watching card's remove button).
package reflect

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object FrameFactory {
    @JvmStatic fun removeIcon(): ImageVector = Icons.Filled.Close
}
