// kotlinx.coroutines.BuildersKt: c = launch$default (context, block, mask; start left at its default), f = withContext
package on

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object h {
    /**
     * Ignores mask, whose bits in launch$default select the defaulted arguments.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun c(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    suspend fun <T> f(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
