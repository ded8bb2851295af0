/*
 * Converts an AppPalette's packed long colours into Compose colours once, when the object is
 * built, so later palette changes need a new instance.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** An AppPalette with its colours as Compose colours (AppPalette keeps each packed in a long). */
class PaletteColors(palette: AppPalette) {
    val isDark: Boolean = palette.isDark
    /**
     * toULong keeps the long's bits unchanged, so Color takes it as its own packed value; no
     * channel conversion happens.
     */
    val background: Color = Color(palette.background.toULong())
    val surface: Color = Color(palette.surface.toULong())
    val surfaceVariant: Color = Color(palette.surfaceVariant.toULong())
    val border: Color = Color(palette.border.toULong())
    val text: Color = Color(palette.text.toULong())
    val textMuted: Color = Color(palette.textMuted.toULong())
    val textDim: Color = Color(palette.textDim.toULong())
    val accent: Color = Color(palette.accent.toULong())
    val onAccent: Color = Color(palette.onAccent.toULong())
    val error: Color = Color(palette.error.toULong())
}
