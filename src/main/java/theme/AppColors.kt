package theme

import app.theme.ColorTokens

/**
 * The current theme colours (packed Color values) read from ColorTokens, under the names the
 * library, comments and chat screens use.
 */
object AppColors {
    @JvmStatic fun accent(): Long = ColorTokens.getAccent()
    @JvmStatic fun accentColor(): Long = ColorTokens.getAccent()
    @JvmStatic fun onAccent(): Long = ColorTokens.getOnAccent()
    @JvmStatic fun textPrimary(): Long = ColorTokens.getText()
    @JvmStatic fun textColor(): Long = ColorTokens.getText()
    @JvmStatic fun bodyText(): Long = ColorTokens.getText()
    @JvmStatic fun textSecondary(): Long = ColorTokens.getTextMuted()
    @JvmStatic fun secondaryText(): Long = ColorTokens.getTextMuted()
    @JvmStatic fun secondaryTextColor(): Long = ColorTokens.getTextMuted()
    @JvmStatic fun textMuted(): Long = ColorTokens.getTextDim()
    @JvmStatic fun surface(): Long = ColorTokens.getSurface()
    @JvmStatic fun surfaceVariant(): Long = ColorTokens.getSurfaceVariant()
    @JvmStatic fun outline(): Long = ColorTokens.getBorder()
    @JvmStatic fun chipBackground(): Long = ColorTokens.getSurfaceVariant()
    @JvmStatic fun chipText(): Long = ColorTokens.getText()
    @JvmStatic fun primary(): Long = ColorTokens.getAccent()
    @JvmStatic fun error(): Long = ColorTokens.getError()
    /** The raised surface behind icons and icon buttons (the chat's input buttons, a repository's icon). */
    @JvmStatic fun iconBackground(): Long = ColorTokens.getSurfaceVariant()
    @JvmStatic fun cardBackground(): Long = ColorTokens.cardBackground()
}
