// kotlin.jvm.functions.Function0
package app.callbacks

/**
 * The return type is fixed to Unit here, unlike the generic Function0<R>.
 */
typealias Callback = () -> Unit
