// kotlin.jvm.functions.Function4
package app.callbacks

/**
 * All four parameters are fixed to Any? and the return to Unit, unlike the generic Function4.
 */
typealias OnIndexChange = (Any?, Any?, Any?, Any?) -> Unit
