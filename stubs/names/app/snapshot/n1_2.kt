// app.snapshot.n1_2 -> androidx.compose.runtime.CompositionLocalMap (= g1.n1_2)
package app.snapshot

typealias n1_2 = androidx.compose.runtime.CompositionLocalMap
