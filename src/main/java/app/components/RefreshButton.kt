/*
 * Shows the standard refresh icon in an icon button whose click runs the given callback.
 */
package app.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A round refresh button that runs [onRefresh]. */
@Composable
fun RefreshButton(onRefresh: () -> Unit, modifier: Modifier = Modifier) {
    // No tint is set, so the icon takes the surrounding content colour.
    IconButton(onClick = onRefresh, modifier = modifier) { Icon(Icons.Filled.Refresh, contentDescription = "Refresh") }
}
