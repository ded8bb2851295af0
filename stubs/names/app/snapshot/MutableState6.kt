// app.snapshot.MutableState6 -> androidx.compose.runtime.MutableState
package app.snapshot

typealias MutableState6<T> = androidx.compose.runtime.MutableState<T>
