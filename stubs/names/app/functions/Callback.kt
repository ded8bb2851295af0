// kotlin.jvm.functions.Function0
package app.functions

/**
 * Fixes the result to Unit, unlike Function0, whose result type is generic.
 */
typealias Callback = () -> Unit
