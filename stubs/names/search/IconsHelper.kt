// Join: search.IconsHelper is the getter of material-icons Icons.Filled.Search, which the search tab's SearchIcons already hands out.
package search

import androidx.compose.ui.graphics.vector.ImageVector

object IconsHelper {
    @JvmStatic fun searchIcon(): ImageVector = SearchIcons.search()
}
