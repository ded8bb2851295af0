// app.snapshot.State -> androidx.compose.runtime.State (getValue(): g1/w2.kt)
package app.snapshot

typealias State<T> = androidx.compose.runtime.State<T>
