// kotlin.text.StringsKt (StringsJVM / number-conversion members under R8 names)
package ln

/**
 * Every ignoreCase is required; kotlin.text defaults it to false.
 */
object x_2 {
    @JvmStatic fun A0(s: String): Int? = s.toIntOrNull()
    @JvmStatic fun n0(s: String): ByteArray = s.encodeToByteArray()
    @JvmStatic fun p0(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
    @JvmStatic fun t0(s: String, oldValue: String, newValue: String, ignoreCase: Boolean): String = s.replace(oldValue, newValue, ignoreCase)
    @JvmStatic fun w0(s: String, prefix: String, ignoreCase: Boolean): Boolean = s.startsWith(prefix, ignoreCase)
}
