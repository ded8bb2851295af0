// R8 outline (v1.n_2.y) of a string concatenation: append(a, b) = a + b
package app.text.format

object BuilderUtil {
    @JvmStatic fun append(a: String?, b: Any?): String = v1.n_2.y(a, b)
}
