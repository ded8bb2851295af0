// kotlin.jvm.functions.Function3
package functions

typealias TriCallback = (Any?, Any?, Any?) -> Unit
