/*
 * Predicate that returns true when the String key is missing from the source's keys, for either
 * flag.
 */
package app.ui4

import navigation.ArgumentSource
import ok.Function12

class KeyMissingFilter(val source: ArgumentSource, val flag: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any =
        when (flag) {
            0 -> !source.keys().contains(p1 as String)
            else -> !source.keys().contains(p1 as String)
        }
}
