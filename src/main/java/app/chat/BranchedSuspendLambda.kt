package app.chat

import app.extensions.ExtensionRepository2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * R8-merged suspend blocks run through withContext; [kind] picks the block and c0 is what it captured. Written
 * here: 9, the repository cache reset StoreLoadLambda runs on IO (BackgroundJob2's: entries, index and every
 * timestamp dropped). The other kinds belong to the parts that launch them.
 */
class BranchedSuspendLambda(val c0: Any?, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> (c0 as ExtensionRepository2).apply { prepare(); updateTimestamp = 0L }
            else -> error("BranchedSuspendLambda kind $kind")
        }
    }
}
