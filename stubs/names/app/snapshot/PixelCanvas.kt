// app.snapshot.PixelCanvas -> androidx.compose.runtime.snapshots.Snapshot.Companion (the steps of Snapshot.withoutReadObservation).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.snapshot

import androidx.compose.runtime.snapshots.Snapshot

object PixelCanvas {
    @JvmStatic fun currentSnapshot(): Snapshot? = Snapshot.currentThreadSnapshot
    @JvmStatic fun makeCurrentNonObservable(snapshot: Snapshot?): Snapshot = Snapshot.makeCurrentNonObservable(snapshot)
    @JvmStatic fun restoreNonObservable(snapshot: Snapshot?, nonObservable: Snapshot, observer: ((Any) -> Unit)?) =
        Snapshot.restoreNonObservable(snapshot, nonObservable, observer)
}
