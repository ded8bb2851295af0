// R8 outline (v1.n_2.y) of a string concatenation: concat(a, b) = a + b
package app.strings

object BuilderUtil {
    @JvmStatic fun concat(a: String?, b: Any?): String = v1.n_2.y(a, b)
}
