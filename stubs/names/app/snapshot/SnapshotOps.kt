// app.snapshot.SnapshotOps -> androidx.compose.runtime.SnapshotStateKt.derivedStateOf
package app.snapshot

import androidx.compose.runtime.State

object SnapshotOps {
    @JvmStatic fun <T> derivedOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)
}
