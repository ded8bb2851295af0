// Join: z0.r_2 hands on to a Compose material icon R8 merged into it (e = Warning).
package z0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

object r_2 {
    /** The warning sign, tinted orange beside "Cloudflare Bypass" and red for an extension not installed. */
    @JvmStatic fun e(): ImageVector = Icons.Filled.Warning
}
