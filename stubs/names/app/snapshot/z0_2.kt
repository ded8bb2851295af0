// app.snapshot.z0_2 -> androidx.compose.runtime.MutableState (= g1.z0_2)
package app.snapshot

typealias z0_2<T> = androidx.compose.runtime.MutableState<T>
