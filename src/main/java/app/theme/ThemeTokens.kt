package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * ColorTokens' theme states read as Compose colours, for the Kotlin screens that use them as
 * colours (they import it as `app.theme.ThemeTokens as ColorTokens`; Java and the screens that
 * pass packed longs call ColorTokens itself). Reading one inside a composable subscribes it to
 * theme changes, as ColorTokens' states are written by Theme.applyTheme.
 */
object ThemeTokens {
    private fun color(state: MutableState<*>): Color = state.value as Color

    /** The text colour. */
    val text: Color get() = color(ColorTokens.text)
    val textPrimary: Color get() = color(ColorTokens.text)
    fun text(): Color = color(ColorTokens.text)
    fun textPrimary(): Color = color(ColorTokens.text)
    fun textColor(): Color = color(ColorTokens.text)
    fun titleText(): Color = color(ColorTokens.text)
    fun onSurface(): Color = color(ColorTokens.text)
    fun menuItemTextColor(): Color = color(ColorTokens.text)
    @JvmName("getTextColor") fun getText(): Color = color(ColorTokens.text)

    /** The muted text colour: secondary text, hints, icon tints. */
    val textMuted: Color get() = color(ColorTokens.textMuted)
    val textSecondary: Color get() = color(ColorTokens.textMuted)
    fun textMuted(): Color = color(ColorTokens.textMuted)
    fun textSecondary(): Color = color(ColorTokens.textMuted)
    fun secondaryText(): Color = color(ColorTokens.textMuted)
    fun subtitleText(): Color = color(ColorTokens.textMuted)
    fun muted(): Color = color(ColorTokens.textMuted)
    fun iconTint(): Color = color(ColorTokens.textMuted)
    fun loadingTextColor(): Color = color(ColorTokens.textMuted)
    @JvmName("getTextMutedColor") fun getTextMuted(): Color = color(ColorTokens.textMuted)

    /** The dim text colour: placeholders, disabled text. */
    val textDim: Color get() = color(ColorTokens.textDim)
    val textDisabled: Color get() = color(ColorTokens.textDim)
    fun textDim(): Color = color(ColorTokens.textDim)
    fun placeholder(): Color = color(ColorTokens.textDim)
    @JvmName("getTextDimColor") fun getTextDim(): Color = color(ColorTokens.textDim)

    /** The accent colour: primary actions, links, focused borders. */
    val accent: Color get() = color(ColorTokens.accent)
    val focusedBorder: Color get() = color(ColorTokens.accent)
    fun accent(): Color = color(ColorTokens.accent)
    fun primary(): Color = color(ColorTokens.accent)
    fun linkText(): Color = color(ColorTokens.accent)
    fun accentBorder(): Color = color(ColorTokens.accent)
    fun actionTextColor(): Color = color(ColorTokens.accent)
    fun buttonBackground(): Color = color(ColorTokens.accent)
    @JvmName("getAccentColor") fun getAccent(): Color = color(ColorTokens.accent)

    /** Content drawn on the accent colour. */
    val onAccent: Color get() = color(ColorTokens.onAccent)
    fun onAccent(): Color = color(ColorTokens.onAccent)
    fun onPrimary(): Color = color(ColorTokens.onAccent)
    @JvmName("getOnAccentColor") fun getOnAccent(): Color = color(ColorTokens.onAccent)

    /** The screen background. */
    val background: Color get() = color(ColorTokens.background)
    val surfaceDim: Color get() = color(ColorTokens.background)
    fun background(): Color = color(ColorTokens.background)
    fun heroBackground(): Color = color(ColorTokens.background)
    @JvmName("getBackgroundColor") fun getBackground(): Color = color(ColorTokens.background)

    /** Cards, panels, sheets and bars. */
    val surface: Color get() = color(ColorTokens.surface)
    val card: Color get() = color(ColorTokens.surface)
    val cardBackground: Color get() = color(ColorTokens.surface)
    val panelBackground: Color get() = color(ColorTokens.surface)
    fun surface(): Color = color(ColorTokens.surface)
    fun surfaceColor(): Color = color(ColorTokens.surface)
    fun card(): Color = color(ColorTokens.surface)
    fun cardBackground(): Color = color(ColorTokens.surface)
    fun sheetBackground(): Color = color(ColorTokens.surface)
    fun navBarBackground(): Color = color(ColorTokens.surface)
    @JvmName("getSurfaceColor") fun getSurface(): Color = color(ColorTokens.surface)

    /** The raised surface: chips, tracks, selected cards. */
    val surfaceVariant: Color get() = color(ColorTokens.surfaceVariant)
    fun surfaceVariant(): Color = color(ColorTokens.surfaceVariant)
    fun track(): Color = color(ColorTokens.surfaceVariant)
    fun selectedCardBackground(): Color = color(ColorTokens.surfaceVariant)
    @JvmName("getSurfaceVariantColor") fun getSurfaceVariant(): Color = color(ColorTokens.surfaceVariant)
    @JvmName("getSurfaceElevatedColor") fun getSurfaceElevated(): Color = color(ColorTokens.surfaceVariant)
    @JvmName("getChipBackgroundColor") fun getChipBackground(): Color = color(ColorTokens.surfaceVariant)

    /** Borders and dividers. */
    val border: Color get() = color(ColorTokens.border)
    val outline: Color get() = color(ColorTokens.border)
    val unfocusedBorder: Color get() = color(ColorTokens.border)
    fun border(): Color = color(ColorTokens.border)
    fun outline(): Color = color(ColorTokens.border)
    fun borderColor(): Color = color(ColorTokens.border)
    fun dividerColor(): Color = color(ColorTokens.border)
    @JvmName("getBorderColor") fun getBorder(): Color = color(ColorTokens.border)
    @JvmName("getOutlineColor") fun getOutline(): Color = color(ColorTokens.border)
    @JvmName("getChipBorderColor") fun getChipBorder(): Color = color(ColorTokens.border)

    /** Errors and destructive actions. */
    val error: Color get() = color(ColorTokens.error)
    val danger: Color get() = color(ColorTokens.error)
    fun error(): Color = color(ColorTokens.error)
    fun errorText(): Color = color(ColorTokens.error)
}
