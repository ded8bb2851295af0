// kotlin.jvm.functions.Function0
package ok

/**
 * Fixes the result to Unit, unlike Function0, whose result type is generic.
 */
typealias Callback = () -> Unit
