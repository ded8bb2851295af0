/*
 * Draws one dialog button as a focusable, clickable row holding an icon and a label, both tinted
 * from one colour that isPrimary picks. The caller's modifier comes first, so it sets the width,
 * and the row then fills the height it is given.
 */
package app.ui3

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
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens
import androidx.compose.ui.graphics.vector.ImageVector

/** One of ConfirmDialogCard's two buttons: [icon] and [label], accent-coloured when [isPrimary]; [focusProperties] sets its key targets. */
@Composable
fun DialogButton(
    label: String,
    icon: ImageVector,
    modifier: Modifier,
    isPrimary: Boolean,
    focusRequester: FocusRequester,
    focusProperties: FocusProperties.() -> Unit,
    onClick: () -> Unit
) {
    val color = if (isPrimary) ColorTokens.accent else ColorTokens.textSecondary
    // The focus requester and focus properties sit before clickable in the chain so they reach the
    // focus target that clickable adds; the spaced arrangement keeps icon and label 6 dp apart as
    // one group centred in the row.
    Row(
        modifier.fillMaxHeight().focusRequester(focusRequester).focusProperties(focusProperties)
            .clickable(onClick = onClick),
        Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        Alignment.CenterVertically
    ) {
        Icon(icon, null, Modifier.size(18.dp), tint = color)
        Text(label, color = color, fontSize = 14.sp, fontWeight = if (isPrimary) FontWeight.SemiBold else FontWeight.Normal)
    }
}
