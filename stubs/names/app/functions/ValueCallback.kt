// kotlin.jvm.functions.Function1
package app.functions

/**
 * Fixes the parameter to Any? and the result to Unit, unlike the generic Function1.
 */
typealias ValueCallback = (Any?) -> Unit
