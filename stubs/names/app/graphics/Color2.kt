// Join: app.graphics.Color2 hands on to androidx.compose.ui.graphics.Color (Companion colours, copy, alpha, equals, toString).
package app.graphics

import androidx.compose.ui.graphics.Color

/**
 * Colours travel as the packed long of the value class. The invented names are the Companion colour
 * each call site draws with: light text and icons on the dark theme are White, icon path fills and
 * scrims Black, hints Gray.
 */
object Color2 {
    private fun v(c: Color) = c.value.toLong()
    private fun c(v: Long) = Color(v.toULong())

    @JvmField val Black: Long = v(Color.Black)
    @JvmField val BLACK: Long = Black
    @JvmField val black: Long = Black
    @JvmField val iconFill: Long = Black
    @JvmField val FILL: Long = Black
    @JvmField val SCRIM: Long = Black
    @JvmField val White: Long = v(Color.White)
    @JvmField val WHITE: Long = White
    @JvmField val white: Long = White
    @JvmField val FOREGROUND: Long = White
    @JvmField val FRAME: Long = White
    @JvmField val CONTENT: Long = White
    @JvmField val iconTint: Long = White
    @JvmField val tint: Long = White
    @JvmField val closeTint: Long = White
    @JvmField val indicator: Long = White
    @JvmField val contentColor: Long = White
    @JvmField val selectedContentColor: Long = White
    @JvmField val primaryLabel: Long = White
    @JvmField val secondaryLabel: Long = White
    @JvmField val textColor: Long = White
    @JvmField val text: Long = White
    @JvmField val color: Long = White
    @JvmField val value: Long = White
    @JvmField val disabled: Long = White
    @JvmField val Gray: Long = v(Color.Gray)
    @JvmField val GRAY: Long = Gray
    @JvmField val hintColor: Long = Gray
    @JvmField val muted: Long = Gray
    @JvmField val Red: Long = v(Color.Red)
    @JvmField val Unspecified: Long = v(Color.Unspecified)
    @JvmField val Unset: Long = Unspecified
    @JvmField val defaultValue: Long = Unspecified

    /** Color.copy(alpha = alpha): the alpha comes first here. */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = v(c(color).copy(alpha = alpha))
    @JvmStatic fun copy(alpha: Float, color: Long): Long = withAlpha(alpha, color)
    @JvmStatic fun alpha(color: Long): Float = c(color).alpha
    @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun valuesEqual(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun asString(color: Long): String = c(color).toString()

    /** The packed value of a boxed Color. */
    @JvmStatic @JvmName("a") fun a(color: Color?): Long = v(color!!)

    /** The boxed Color of a packed value. */
    @JvmStatic @JvmName("invoke") operator fun invoke(color: Long): Color? = c(color)
}
