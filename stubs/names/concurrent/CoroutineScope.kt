// kotlinx.coroutines.CoroutineScope
package concurrent

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
