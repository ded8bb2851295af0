// kotlin.jvm.functions.Function1
package functions

/**
 * Fixes Any? in and Unit out; Function1 is generic.
 */
typealias Function1 = (Any?) -> Unit
