package format

import java.util.Locale

/** Number formats of the cards. */
object Formatting {
    /** [value] with [decimals] digits after the point (8.7 with one decimal is "8.7"). */
    @JvmStatic
    fun decimalString(value: Double, decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)
}
