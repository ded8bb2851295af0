// snapshots.observeSnapshots hands on to androidx.compose.runtime.snapshotFlow.
package snapshots

import kotlinx.coroutines.flow.Flow

fun <T> observeSnapshots(block: () -> T): Flow<T> = androidx.compose.runtime.snapshotFlow(block)
