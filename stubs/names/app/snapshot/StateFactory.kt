// app.snapshot.StateFactory -> androidx.compose.runtime.SnapshotStateKt.mutableStateOf (structural equality policy).
package app.snapshot

import androidx.compose.runtime.MutableState

object StateFactory {
    @JvmStatic fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
    @JvmStatic fun <T> create(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}
