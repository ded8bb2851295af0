// kotlin.jvm.functions.Function4
package functions

/**
 * Fixes Any? in and Unit out; Function4 is generic.
 */
typealias OnIndexChange = (Any?, Any?, Any?, Any?) -> Unit
