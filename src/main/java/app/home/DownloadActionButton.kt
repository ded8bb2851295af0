/*
 * Draws a tappable icon-and-label slot that fills its parent's height, with one tint for both icon
 * and text chosen from the destructive and highlighted flags.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens

/** One of the download row's action slots (icon and label): accent when [highlighted], red when [destructive]. */
@Composable
fun DownloadActionButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
    highlighted: Boolean = false,
    destructive: Boolean = false,
) {
    // Destructive is checked first, so a slot marked both destructive and highlighted comes out
    // red rather than accent.
    val tint = when {
        destructive -> Color(0xFFFF6B6B)
        highlighted -> ThemeTokens.getAccent()
        else -> ThemeTokens.getText()
    }
    // clickable comes after fillMaxHeight, so the whole stretched row takes taps, not just the
    // icon and label.
    Row(
        modifier.fillMaxHeight().clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description; the label beside it carries the text.
        Icon(icon, null, Modifier.size(18.dp), tint = tint)
        Text(label, color = tint, fontSize = 12.sp)
    }
}
