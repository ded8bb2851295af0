package app.appearance

import app.graphics.ColorPalette
import app.theme.ServerPriorityEvent
import app.theme.ThemeStyle

/**
 * The app keeps no palettes apart from its themes: AnisurgeTheme (Theme.applyTheme) pushes the theme's palette into
 * ColorTokens, so a palette key is read as a theme and applying it leaves that to the theme.
 */
fun ColorPalette.fromKey(key: String): ServerPriorityEvent = ThemeStyle.fromKey(key)

@Suppress("UNUSED_PARAMETER")
fun applyColorPalette(palette: ServerPriorityEvent) {
}
