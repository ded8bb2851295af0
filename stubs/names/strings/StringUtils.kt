// Join: strings.StringUtils hands on to kotlin.text.StringsKt (isBlank).
package strings

object StringUtils {
    @JvmStatic fun isBlank(s: CharSequence): Boolean = s.isBlank()
}
