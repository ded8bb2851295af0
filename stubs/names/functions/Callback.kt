// kotlin.jvm.functions.Function0
package functions

/**
 * Fixes the result at Unit, where Function0 is generic.
 */
typealias Callback = () -> Unit
