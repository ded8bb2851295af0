package app.theme

import androidx.compose.runtime.Composable

/** The app's theme around [content]: the theme's palette and Material colours (Theme.applyTheme). */
@Composable
fun AnisurgeTheme(style: ServerPriorityEvent, content: @Composable () -> Unit) = Theme.applyTheme(style, content)
