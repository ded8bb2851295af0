// Join: c1.w4_2 hands on to androidx.compose.material3.OutlinedTextFieldDefaults (INSTANCE, colors-0hiis_0).
package c1

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import joins.ui.Jvm

object w4_2 {
    @JvmField val a_3: OutlinedTextFieldDefaults = OutlinedTextFieldDefaults

    /**
     * colors(...) with 15 of its 43 colours kept by R8. The two masks are the library's default masks, so every colour
     * the caller leaves out stays the library default. Where the kept arguments sit: 0/1 focused/unfocused text, 5 cursor,
     * 6/7 focused/unfocused border, 9/10 focused/unfocused label (read from the masks of the call sites); 2-4, 8 and
     * 11-14 are always defaulted there and are placed on the disabled/error/container and placeholder colours.
     */
    @JvmStatic fun c(c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long, c10: Long,
                     c11: Long, c12: Long, c13: Long, c14: Long, composer: Composer, default0: Int, default1: Int): TextFieldColors {
        val colors = LongArray(42)
        // the colours' places among the 42 colours (a parameter after selectionColors, parameter 10, is one place lower)
        val at = intArrayOf(0, 1, 2, 4, 5, 8, 10, 11, 12, 22, 23, 26, 27, 28, 29)
        val kept = longArrayOf(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14)
        for (i in at.indices) colors[at[i]] = kept[i]
        val L = Long::class.java
        val types = ArrayList<Class<*>>()
        repeat(10) { types += L }; types += TextSelectionColors::class.java; repeat(32) { types += L }
        types += Composer::class.java; repeat(7) { types += Int::class.java }
        val args = ArrayList<Any?>()
        for (i in 0 until 10) args += colors[i]
        args += null
        for (i in 10 until 42) args += colors[i]
        // default0 covers parameters 0..31 (selectionColors is parameter 10, always defaulted), default1 32..43
        args += composer; repeat(5) { args += 0 }; args += default0 or (1 shl 10); args += default1
        return Jvm.call(Jvm.method(OutlinedTextFieldDefaults::class.java, "colors-0hiis_0", *types.toTypedArray()),
            OutlinedTextFieldDefaults, *args.toTypedArray()) as TextFieldColors
    }
}
