// kotlinx.coroutines.CoroutineExceptionHandler (its Key companion renamed s)
package on

typealias y_2 = kotlinx.coroutines.CoroutineExceptionHandler

val kotlinx.coroutines.CoroutineExceptionHandler.Key.s: kotlinx.coroutines.CoroutineExceptionHandler.Key get() = kotlinx.coroutines.CoroutineExceptionHandler.Key
