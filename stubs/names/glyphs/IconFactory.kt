// Join: glyphs.IconFactory hands on to material-icons Icons.Filled.Check (the tick shown beside a selected row).
package glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object IconFactory {
    @JvmStatic fun selectedIcon(): ImageVector = Icons.Filled.Check
}
