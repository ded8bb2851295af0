// Join: app.text.StringBuilderUtil hands on to R8's string-concatenation outline (v1.n_2.i: a + b + c).
package app.text

object StringBuilderUtil {
    @JvmStatic fun concat(a: String?, b: String?, c: String?): String = v1.n_2.i(a, b, c)
}
