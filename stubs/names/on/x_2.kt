// kotlinx.coroutines.CoroutineDispatcher
package on

typealias x_2 = kotlinx.coroutines.CoroutineDispatcher
