/*
 * Exposes Material's filled Bookmark vector through a static function, read fresh each call.
 */
package bookmarks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.ui.graphics.vector.ImageVector

/** The watchlist tab's icon. */
object BookmarkIcons {
    @JvmStatic fun bookmark(): ImageVector = Icons.Filled.Bookmark
}
