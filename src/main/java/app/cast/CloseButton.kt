/*
 * Draws a cross icon button that hands each tap straight to its callback and keeps no state of its
 * own.
 */
package app.cast

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeTokens

/** A close button: a cross that calls [onClick]. */
@Composable
fun CloseButton(onClick: () -> Unit, modifier: Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The "Close" description names the icon for accessibility services.
        Icon(Icons.Filled.Close, "Close", tint = ThemeTokens.textPrimary())
    }
}
