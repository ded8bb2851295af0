/*
 * Draws a white close icon inside an icon button that calls the caller's dismiss callback when
 * tapped.
 */
package app.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A close button. */
@Composable
fun DismissButton(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onDismiss, modifier = modifier) {
        // The tint is fixed to white, so the icon ignores the theme's content colour.
        Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
    }
}
