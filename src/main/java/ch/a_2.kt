package ch

import app.theme.ColorTokens

/**
 * The theme's colour tokens under R8's holder name: ColorTokens' getters (packed colours) in their
 * alphabetical order (a accent, c border, e onAccent, f surface, h text, j muted text).
 */
object a_2 {
    @JvmStatic fun a(): Long = ColorTokens.getAccent()
    @JvmStatic fun j(): Long = ColorTokens.getTextMuted()
}
