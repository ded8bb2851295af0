package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlin.coroutines.Continuation

/**
 * One task of GameCoroutine.fetchAll: holds one of the [semaphore]'s permits while it runs and
 * yields the ([key], [value]) pair it was given (no file shows what is fetched for the pair).
 * The continuation slot is the coroutine frame's and is not used.
 */
class ItemInfoCoroutine(
    private val semaphore: Semaphore,
    private val key: String,
    private val value: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = semaphore.withPermit { key to value }
}
