// Join: z0.l_2 is material-icons-extended's cache of Icons.Filled.Layers (a); the callers build the icon into it once.
package z0

import androidx.compose.ui.graphics.vector.ImageVector

object l_2 {
    @JvmField var a: ImageVector? = null
}
