// kotlin.jvm.functions.Function0
package callbacks

/**
 * R is fixed to Unit here, unlike Function0<R>.
 */
typealias Callback = () -> Unit
