/*
 * Tracks reads for one observer: an owning registry, a scope, an observer callback, a snapshot id,
 * a map of tracked states and a parent slot table. Reads reach the owner only while one is set,
 * and dispose detaches it, so later reads return IGNORED.
 */
package app.snapshot

import collection.ObjectIntMap
import collection.SlotTable

class SnapshotObserverState(
    var owner: ExtensionRegistry?
) {
    var flags: Int = 0

    var scope: Reply? = null

    @JvmField
    var observer: Function2<Any?, Any?, Any?>? = null

    var snapshotId: Int = 0

    var trackedStates: ObjectIntMap<Any?>? = null

    var parentState: SlotTable? = null

    fun isScopeActive(): Boolean {
        val activeCoroutine = owner
        return activeCoroutine != null && scope?.isActive() == true
    }

    fun handleRead(aug: Any?): ItemCallback {
        val activeCoroutine = owner
        return if (activeCoroutine != null) {
            activeCoroutine.notifyRead(this, aug) ?: ItemCallback.IGNORED
        } else {
            ItemCallback.IGNORED
        }
    }

    fun dispose() {
        owner?.let {
            it.disposed = true
            it.pending.clear()
        }
        owner = null
        trackedStates = null
        parentState = null
        observer = null
    }

    fun setDirty(value: Boolean) {
        // Touches only bit 32, so flags 5 set dirty becomes 37 and 37 cleared returns to 5.
        flags = if (value) flags or 32 else flags and 32.inv()
    }

    fun setObserver(value: Function2<Any?, Any?, Any?>?) {
        observer = value
    }

    companion object {
        /**
         * True when the state's policy, or DEFAULT when it has none, judges the current record
         * value not equivalent to the value read from snapshot.
         */
        fun isDerivedStateChanged(state: ExtensionHelpers, snapshot: SlotTable): Boolean {
            val descriptor = state.policy ?: ComposeEmptyMarker.DEFAULT
            return !descriptor.isEquivalent(state.currentRecord().value, snapshot.readValue(state))
        }
    }
}
