// kotlin.jvm.functions.Function1
package functions

/**
 * Fixes both types at Any?, where Function1 is generic.
 */
typealias UnaryFunction = (Any?) -> Any?
