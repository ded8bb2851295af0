// state.StateFactory -> androidx.compose.runtime.SnapshotStateKt.mutableStateOf (structural equality policy).
package state

import androidx.compose.runtime.MutableState

object StateFactory {
    @JvmStatic fun <T> create(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}
