package theme

import androidx.compose.ui.graphics.Color
import app.theme.ThemeTokens

// The current theme colours as Compose colours, under the names the shared composables use. Each
// reads ColorTokens' state, so readers follow theme changes. As in AppColors, "secondary" text is
// the muted colour and "muted" text the dim one.
val AccentColor: Color get() = ThemeTokens.accent
val OnAccentColor: Color get() = ThemeTokens.onAccent
val BackgroundColor: Color get() = ThemeTokens.background
val SurfaceColor: Color get() = ThemeTokens.surface
val CardColor: Color get() = ThemeTokens.surface
val TextPrimary: Color get() = ThemeTokens.text
val TextSecondary: Color get() = ThemeTokens.textMuted
val TextMuted: Color get() = ThemeTokens.textDim
