// kotlinx.coroutines.CancellableContinuation
package on

typealias l_2<T> = kotlinx.coroutines.CancellableContinuation<T>
