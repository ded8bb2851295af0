package app.theme

/**
 * The current theme colours as packed colour values, read from [ColorTokens].
 */
object ThemeColors {
    @JvmStatic fun accent(): Long = ColorTokens.getAccent()
    @JvmStatic fun accentColor(): Long = ColorTokens.getAccent()
    @JvmStatic fun textColor(): Long = ColorTokens.getText()
    @JvmStatic fun secondaryText(): Long = ColorTokens.getTextMuted()
    @JvmStatic fun backgroundColor(): Long = ColorTokens.getBackground()
    /** A focused field's tint. */
    @JvmStatic fun focused(): Long = ColorTokens.getAccent()
    /** An unfocused field's tint. */
    @JvmStatic fun unfocused(): Long = ColorTokens.getTextMuted()
}
