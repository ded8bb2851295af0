// kotlin.jvm.functions.Function1
package ok

/**
 * Fixes the parameter to Any? and the result to Unit, unlike the generic Function1.
 */
typealias Function12 = (Any?) -> Unit
