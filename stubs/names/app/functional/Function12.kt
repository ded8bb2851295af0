// kotlin.jvm.functions.Function1
package app.functional

/**
 * Fixes the parameter to Any? and the result to Unit, unlike the generic Function1.
 */
typealias Function12 = (Any?) -> Unit
