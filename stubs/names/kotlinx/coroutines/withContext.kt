// kotlinx.coroutines.withContext, called with a compiled suspend lambda object (a SuspendLambda of arity 2) as the block.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST")
suspend fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? =
    withContext(context, block as suspend CoroutineScope.() -> Any?)
