// kotlin.text.StringsKt (R8-renamed members; argument order follows the call sites)
package ln

object q_2 {
    @JvmStatic fun B1(s: CharSequence): CharSequence = s.trim()
    @JvmStatic fun C1(s: String, vararg chars: Char): String = s.trim(*chars)
    @JvmStatic fun D0(s: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = s.contains(other, ignoreCase)
    @JvmStatic fun R0(s: CharSequence): Boolean = s.isBlank()
    // lastIndexOf$default: bit 2 of the mask leaves startIndex at its default (the last index)
    @JvmStatic fun T0(s: CharSequence, startIndex: Int, c: Char, mask: Int): Int =
        if (mask and 2 != 0) s.lastIndexOf(c) else s.lastIndexOf(c, startIndex)
    @JvmStatic fun x1(n: Int, s: String): String = s.take(n)
}
