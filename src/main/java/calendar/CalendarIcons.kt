/*
 * Exposes Material's filled DateRange vector through a static function, read fresh each call.
 */
package calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.ui.graphics.vector.ImageVector

/** The schedule tab's icon. */
object CalendarIcons {
    @JvmStatic fun schedule(): ImageVector = Icons.Filled.DateRange
}
