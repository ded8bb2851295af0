// kotlin.jvm.functions.Function3
package functions

/**
 * Fixes every type at Any?, where Function3 is generic.
 */
typealias TriFunction = (Any?, Any?, Any?) -> Any?
