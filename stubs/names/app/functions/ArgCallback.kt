// kotlin.jvm.functions.Function1
package app.functions

typealias ArgCallback = (Any?) -> Unit
