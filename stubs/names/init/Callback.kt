// kotlin.jvm.functions.Function0
package init

/**
 * The result is fixed to Unit, whereas Function0 itself is generic in its result.
 */
typealias Callback = () -> Unit
