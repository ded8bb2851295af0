/*
 * Predicate that returns true when a Route's descriptor id is absent from the navigator's
 * registered destinations, whatever the flag.
 */
package app.ui4

import navigation.Route
import ok.Function12

class DestinationFilter(val navigator: ChatTokenPart, val flag: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any =
        when (flag) {
            0 -> !navigator.registeredDestinations.containsKey((p1 as Route).descriptor.id)
            else -> !navigator.registeredDestinations.containsKey((p1 as Route).descriptor.id)
        }
}
