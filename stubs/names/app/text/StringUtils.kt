// Join: app.text.StringUtils hands on to kotlin.text isBlank and equals(other, ignoreCase).
package app.text

object StringUtils {
    @JvmStatic fun isBlank(s: CharSequence): Boolean = s.isBlank()
    @JvmStatic fun equals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
