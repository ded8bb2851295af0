// app.icons.IconFactory hands on to material-icons getters (getSelectedIcon = Icons.Filled.Check, the mark beside the picked episode range)
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object IconFactory {
    @JvmStatic fun getSelectedIcon(): ImageVector = Icons.Filled.Check
}
