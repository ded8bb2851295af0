/*
 * Hands the search tab Material's filled Search vector, read on each call.
 */
package search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** The search tab's icon. */
object SearchIcons {
    @JvmStatic fun search(): ImageVector = Icons.Filled.Search
}
