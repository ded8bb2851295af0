// app.snapshot.g0_2 -> androidx.compose.runtime.DerivedState, held as its public State (getValue(): g1/w2.kt)
package app.snapshot

typealias g0_2<T> = androidx.compose.runtime.State<T>
