// kotlin.jvm.functions.Function4
package app.functions

/**
 * Fixes all four parameters to Any? and the result to Unit, unlike the generic Function4.
 */
typealias OnIndexChange = (Any?, Any?, Any?, Any?) -> Unit
