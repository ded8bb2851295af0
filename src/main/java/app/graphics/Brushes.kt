package app.graphics

import androidx.compose.ui.graphics.SolidColor
import app.theme.ThemeTokens

/** The app's brushes: the root's background is the theme's screen background. */
object Brushes {
    @JvmStatic
    fun appBackground(): androidx.compose.ui.graphics.Brush = SolidColor(ThemeTokens.background)
}
