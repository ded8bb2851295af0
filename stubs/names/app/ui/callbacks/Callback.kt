// kotlin.jvm.functions.Function0
package app.ui.callbacks

/**
 * Fixes the return type to Unit and takes no type parameter, unlike the generic Function0<R>.
 */
typealias Callback = () -> Unit
