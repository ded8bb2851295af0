// Join: icons.ImageLoader is the holder of material-icons-extended's Filled.Inventory2 vector (the library keeps it in a private field), which the caller builds once and stores.
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object ImageLoader {
    @JvmStatic var inventory: ImageVector? = null
}
