package theme

import androidx.compose.ui.graphics.Color
import app.theme.ThemeTokens

/** The accent of the current theme, as the hero pager's dots read it. */
object AccentColors {
    @JvmStatic fun accent(): Color = ThemeTokens.accent()
}
