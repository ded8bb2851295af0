// kotlin.text.StringsKt isBlank / trim / drop (substringFrom, count first as the callers pass it)
package app.strings

object StringUtils {
    @JvmStatic fun isBlank(s: CharSequence): Boolean = s.isBlank()
    @JvmStatic fun trim(s: CharSequence): CharSequence = s.trim()
    @JvmStatic fun substringFrom(n: Int, s: String): String = s.drop(n)
}
