package app.chat

import kotlinx.coroutines.CoroutineScope

// Variant 0 follows the status flow, variant 1 the session list, any other flushes pending updates.
internal class SyncSuspendLambda(
    private val repository: TrackerRepository,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.variant) {
            // collect suspends until the flow completes, so variants 0 and 1 each hold their
            // coroutine while it runs.
            0 -> repository.store.statusFlow.collect(SessionSyncTask(repository, 0))
            1 -> repository.store.sessions.collect(SessionSyncTask(repository, 1))
            else -> repository.flushPending()
        }
    }
}
