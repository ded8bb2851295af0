// kotlinx.coroutines holder: c = CoroutineScope(context), j = runBlocking(block), k = delay(ms) with the caller's continuation
package on

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

object d0_2 {
    @JvmStatic fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun j(block: Any): Any? = runBlocking(block = block as suspend CoroutineScope.() -> Any?)

    private val delayFn: suspend (Long) -> Unit = { delay(it) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun k(timeMillis: Long, continuation: Continuation<*>): Any? =
        (delayFn as (Long, Continuation<*>) -> Any?)(timeMillis, continuation)
}
