// app.snapshot.f1_2 -> androidx.compose.runtime.MutableIntState (= g1.f1_2; g()/i(): g1/f1_2.kt)
package app.snapshot

typealias f1_2 = androidx.compose.runtime.MutableIntState
