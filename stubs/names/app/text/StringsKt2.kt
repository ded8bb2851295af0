// Join: app.text.StringsKt2 hands on to kotlin.text startsWith(prefix, ignoreCase).
package app.text

object StringsKt2 {
    @JvmStatic fun startsWith(s: String, prefix: String, ignoreCase: Boolean): Boolean = s.startsWith(prefix, ignoreCase)
}
