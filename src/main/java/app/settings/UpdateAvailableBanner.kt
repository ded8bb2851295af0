package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The extension list's update row with the composer handed in (LibraryItemContent): ExtensionsScreens' UpdatesBanner. */
@Suppress("UNCHECKED_CAST")
fun UpdateAvailableBanner(count: Int, changed: Int, composer: Composer, onUpdateAll: () -> Unit, updating: Boolean) =
    ((@Composable { UpdatesBanner(count, updating, onUpdateAll) }) as (Composer, Int) -> Unit)(composer, changed)
