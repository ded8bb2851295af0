// kotlin.text.StringsKt contains / equals (sameText) / startsWith
package app.strings

object StringsKt2 {
    @JvmStatic fun contains(s: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = s.contains(other, ignoreCase)
    @JvmStatic fun sameText(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
    @JvmStatic fun startsWith(s: String, prefix: String, ignoreCase: Boolean): Boolean = s.startsWith(prefix, ignoreCase)
}
