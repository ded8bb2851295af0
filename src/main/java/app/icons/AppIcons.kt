package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the home screen, drawn as Material icons. */
object AppIcons {
    /** The home tab. */
    @JvmStatic fun home(): ImageVector = Icons.Filled.Home

    /** The offline/refresh toggle in the top bar. */
    @JvmStatic fun refresh(): ImageVector = Icons.Filled.Refresh

    /** The donate button (a heart, tinted pink by the caller). */
    @JvmStatic val donate: ImageVector get() = Icons.Filled.Favorite

    /** The arrow after "See all". */
    @JvmStatic fun seeAllIcon(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

    /** The tick on the selected option. */
    @JvmStatic fun selected(): ImageVector = Icons.Filled.Check
}
