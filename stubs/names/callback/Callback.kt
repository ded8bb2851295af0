// kotlin.jvm.functions.Function0
package callback

/**
 * R is fixed to Unit here, unlike Function0<R>.
 */
typealias Callback = () -> Unit
