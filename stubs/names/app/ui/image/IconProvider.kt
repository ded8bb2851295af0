// Join: app.ui.image.IconProvider hands on to material-icons: the continue-watching card's hover icon, Icons.Filled.PlayArrow (the card resumes on click).
package app.ui.image

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

object IconProvider {
    @JvmStatic fun hoverIcon(): ImageVector = Icons.Filled.PlayArrow
}
