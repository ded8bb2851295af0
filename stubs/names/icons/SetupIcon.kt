// Join: icons.SetupIcon hands on to material-icons-extended's Icons.Filled.Shield (the icon of the "Set up authenticator" button, as TwoFactorSettingsUi draws it).
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shield
import androidx.compose.ui.graphics.vector.ImageVector

object SetupIcon {
    @JvmStatic fun get(): ImageVector = Icons.Filled.Shield
}
