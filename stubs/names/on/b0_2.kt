// kotlinx.coroutines.CoroutineScope
package on

typealias b0_2 = kotlinx.coroutines.CoroutineScope
