// kotlin.jvm.functions.Function4
package app.ui.callbacks

/**
 * Fixes all four arguments to Any? and the result to Unit, unlike Function4, which is generic in
 * each.
 */
typealias OnIndexChange = (Any?, Any?, Any?, Any?) -> Unit
