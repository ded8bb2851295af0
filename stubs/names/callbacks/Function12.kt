// kotlin.jvm.functions.Function1
package callbacks

/**
 * Fixed to one Any? argument and a Unit result, unlike the generic Function1.
 */
typealias Function12 = (Any?) -> Unit
