// Join: iconfactory.IconFactory hands on to material-icons Icons.Filled.Lock (the password field's and a locked room's icon).
package iconfactory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

object IconFactory {
    @JvmStatic fun passwordIcon(): ImageVector = Icons.Filled.Lock
}
