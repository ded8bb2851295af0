// kotlin.jvm.functions.Function1
package app.ui.callbacks

/**
 * Fixes the argument to Any? and the result to Unit, unlike Function1<P1, R>, which is generic in
 * both.
 */
typealias Function12 = (Any?) -> Unit
