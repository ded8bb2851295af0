/*
 * Routes emitted values to TrackerRepository. Variant 0 casts each value to Boolean and updates
 * trackers with it; other variants update trackers with null.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

// Variant 0 collects the status flow, any other variant the session list.
internal class SessionSyncTask(private val repository: TrackerRepository, private val variant: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.variant) {
            0 -> onStatusChanged(value as Boolean)
            else -> repository.updateTrackers(null)
        }
    }

    suspend fun onStatusChanged(enabled: Boolean) {
        repository.updateTrackers(enabled)
        if (enabled) {
            // Runs only after updateTrackers(true) has returned.
            repository.flushPending()
        }
    }
}
