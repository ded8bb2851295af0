// kotlinx.coroutines.coroutineScope (runScoped: block, then the caller's continuation)
package app.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

object Delay {
    private val scoped: suspend (Any) -> Any? = { block ->
        @Suppress("UNCHECKED_CAST")
        kotlinx.coroutines.coroutineScope(block as suspend CoroutineScope.() -> Any?)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun runScoped(block: Any, continuation: Continuation<*>): Any? = (scoped as (Any, Continuation<*>) -> Any?)(block, continuation)
}
