// Join: c0.t2_2 hands on to androidx.compose.foundation.layout.WindowInsets.
package c0

typealias t2_2 = androidx.compose.foundation.layout.WindowInsets
