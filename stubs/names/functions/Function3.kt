// kotlin.jvm.functions.Function3
package functions

/**
 * Fixes Any? in and Unit out; Function3 is generic.
 */
typealias Function3 = (Any?, Any?, Any?) -> Unit
