// app.snapshot.p1_2 -> androidx.compose.runtime.MutableState (a snapshot mutable state read and written through value)
package app.snapshot

typealias p1_2 = androidx.compose.runtime.MutableState<Any?>
