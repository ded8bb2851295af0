// app.snapshot.n1_2 -> androidx.compose.runtime.CompositionLocalMap
package app.snapshot

typealias n1_2 = androidx.compose.runtime.CompositionLocalMap
