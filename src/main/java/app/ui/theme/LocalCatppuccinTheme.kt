package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The Catppuccin palette the tiles draw on; surface0 is Mocha's first surface. */
class CatppuccinTheme(val surface0: Color = Color(0xFF313244))

/** The palette of the screen being drawn; Mocha unless a screen provides another. */
val LocalCatppuccinTheme = staticCompositionLocalOf { CatppuccinTheme() }
