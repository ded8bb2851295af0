// kotlin.jvm.functions.Function3
package app.functions

/**
 * Fixes all three parameters to Any? and the result to Unit, unlike the generic Function3.
 */
typealias Callback3 = (Any?, Any?, Any?) -> Unit
