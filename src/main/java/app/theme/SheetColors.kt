package app.theme

import androidx.compose.ui.graphics.Color

// The current theme's colours under the names the download sheet uses (fields, menus, checkboxes).
val AccentColor: Color get() = ThemeTokens.accent
val FieldBackground: Color get() = ThemeTokens.surfaceVariant
val MenuBackground: Color get() = ThemeTokens.surface
val CheckboxChecked: Color get() = ThemeTokens.accent
val CheckboxUnchecked: Color get() = ThemeTokens.textMuted
val CheckboxCheckmark: Color get() = ThemeTokens.onAccent
