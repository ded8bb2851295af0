package format

import java.util.Locale

/** Number formats of the cards. */
object Formatting {
    /** [value] with [decimals] digits after the point (8 with one decimal is "8.0"). */
    @JvmStatic
    fun decimalString(value: Int, decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value.toDouble())
}
