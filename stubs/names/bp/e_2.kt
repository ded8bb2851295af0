// R8-merged holder: p = datastore emptyPreferences() (the fallback a flow catch emits), H = Icons.Filled.VisibilityOff ("Hide password"), z = Icons.Filled.Add ("Add List")
package bp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

object e_2 {
    @JvmStatic fun p(): Preferences = emptyPreferences()

    @JvmStatic fun H(): ImageVector = Icons.Filled.VisibilityOff

    @JvmStatic fun z(): ImageVector = Icons.Filled.Add
}
