// app.snapshot.MutableState -> androidx.compose.runtime.MutableState (getValue()/setValue(): g1/w2.kt, g1/z0_2.kt)
package app.snapshot

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
