/*
 * Hands the settings tab Material's filled Settings vector, read on each call.
 */
package settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/** The settings tab's icon. */
object SettingsIcons {
    @JvmStatic fun settings(): ImageVector = Icons.Filled.Settings
}
