/*
 * Each instance performs one fixed action on its argument, chosen by the variant given at
 * construction. Most variants cast the argument to oo.i_2 and set boolean flags on it, while any
 * variant outside 0..28 casts it to f0.t_2 and wraps a value computed from its maxLineSpan.
 */
package app.chat

import oo.a
import oo.b
import oo.c
import oo.d
import oo.e

/**
 * Shared receiver lambdas selected by [variant]: variants 0..28 configure a Json builder,
 * any other value builds the span of a lazy-grid item.
 */
internal class JsonConfigurator(private val variant: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (variant) {
            // These variants only set c, and an argument of another type fails the cast with
            // ClassCastException.
            0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 -> {
                val json = o as oo.i_2
                json.c = true
                return Unit
            }
            4 -> {
                val json = o as oo.i_2
                json.c = true
                json.e = true
                json.a = true
                return Unit
            }
            // This is the only branch that sets a flag to false, and it leaves c unchanged.
            12 -> {
                val json = o as oo.i_2
                json.b = true
                json.a = false
                return Unit
            }
            15 -> {
                val json = o as oo.i_2
                json.c = true
                json.e = true
                return Unit
            }
            28 -> {
                val json = o as oo.i_2
                json.c = true
                json.d = true
                return Unit
            }
            else -> {
                // The cast stands alone as a statement, and once it succeeds Kotlin smart-casts o
                // so that maxLineSpan can be read below.
                o as f0.t_2
                return f0.d_2(a.a_2.c(o.maxLineSpan))
            }
        }
    }
}
