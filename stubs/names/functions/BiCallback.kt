// kotlin.jvm.functions.Function2
package functions

typealias BiCallback = (Any?, Any?) -> Unit
