// Join: uk.g0_2 hands on to the Compose material icons R8 merged into it (s = Close).
package uk

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object g0_2 {
    /** The close (X) icon: a clear button, the open menu's toggle, the "dropped" list entry. */
    @JvmStatic fun s(): ImageVector = Icons.Filled.Close
    /** The settings tab's icon. */
    @JvmStatic fun x(): ImageVector = Icons.Filled.Settings
}
