// kotlinx.coroutines.CoroutineScope
package on

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
