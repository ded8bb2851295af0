// kotlin.coroutines.Continuation
package dk

/**
 * Fixed to Any?, unlike the generic Continuation, whose value type each use picks.
 */
typealias c_2 = kotlin.coroutines.Continuation<Any?>
