// kotlinx.coroutines.CompletableDeferred (the implementation class is internal)
package on

typealias r_2 = kotlinx.coroutines.CompletableDeferred<Any?>
