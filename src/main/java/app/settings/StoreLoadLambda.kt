package app.settings

import app.chat.BranchedSuspendLambda
import app.extensions.ExtensionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the repository work of [ExtensionManager] on the IO dispatcher; both kinds do the same. */
class StoreLoadLambda(
    val model: ExtensionManager,
    val kind: Int,
) : suspend () -> Unit {
    constructor(model: ExtensionManager, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(model, kind)

    override suspend fun invoke() {
        // withContext suspends until the work finishes on the IO dispatcher, so invoke returns
        // only after it.
        withContext(Dispatchers.IO, BranchedSuspendLambda(model.repository2, null, 9))
    }
}
