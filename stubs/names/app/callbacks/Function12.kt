// kotlin.jvm.functions.Function1
package app.callbacks

/**
 * The parameter is fixed to Any? and the return to Unit, unlike the generic Function1<P1, R>.
 */
typealias Function12 = (Any?) -> Unit
