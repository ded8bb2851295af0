// app.snapshot.w2 -> androidx.compose.runtime.State (= g1.w2; getValue(): g1/w2.kt)
package app.snapshot

typealias w2<T> = androidx.compose.runtime.State<T>
