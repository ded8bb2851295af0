// Join: w.a2_2 hands on to androidx.compose.foundation.ScrollState (Kotlin callers; Java `new w.a2_2(0)` lines name ScrollState).
package w

typealias a2_2 = androidx.compose.foundation.ScrollState
