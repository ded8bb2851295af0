package app.theme

import androidx.compose.ui.graphics.Color

// The current theme's colours under the names the extension card uses: its neutral action buttons
// (Share, Repair) and its language badge.
val ActionContainerColor: Color get() = ThemeTokens.surfaceVariant
val ActionContentColor: Color get() = ThemeTokens.textSecondary
val LanguageBadgeColor: Color get() = ThemeTokens.textSecondary
