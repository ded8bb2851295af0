/*
 * Builds the pieces of the watchlist menu sheet: a small drag handle bar, and a column with one
 * clickable row per entry of watchlistOptions, in that list's order. Each row compares its label
 * to the current status to pick its tint and weight. On a click, a row reports only its label.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens

/** The watchlist menu sheet's handle: a short rounded bar. */
@Composable
internal fun SheetDragHandle() {
    // Padding comes before size, so the 10 dp above and below add space around a 36 by 4 dp bar
    // instead of shrinking it; the 2 dp corners are half its height, rounding both ends.
    Box(Modifier.padding(vertical = 10.dp).size(width = 36.dp, height = 4.dp).background(ColorTokens.textDim, RoundedCornerShape(2.dp)))
}

/** The watchlist menu's rows ([watchlistOptions]), icon and label; the row of [currentStatus] stands out; a click hands its label to [onSelect]. */
@Composable
internal fun WatchlistOptionList(currentStatus: String?, onSelect: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        watchlistOptions.forEach { option ->
            val selected = option.label.equals(currentStatus, ignoreCase = true)
            // The comparison ignores case, and a null current status matches no label, so then
            // every row uses the plain text colour.
            val tint = if (selected) ColorTokens.accent else ColorTokens.text
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(option.label) }.padding(horizontal = 24.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(option.icon, contentDescription = null, tint = tint)
                Spacer(Modifier.width(16.dp))
                Text(option.label, color = tint, fontSize = 15.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
            }
        }
    }
}
