// Join: app.util.StringUtils hands on to kotlin.text isBlank.
package app.util

object StringUtils {
    @JvmStatic fun isBlank(s: CharSequence): Boolean = s.isBlank()
}
