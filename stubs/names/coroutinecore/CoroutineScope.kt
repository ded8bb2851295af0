// kotlinx.coroutines.CoroutineScope
package coroutinecore

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
