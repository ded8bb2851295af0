// Join: c0.x1_2 hands on to androidx.compose.foundation.layout.PaddingValues.
package c0

typealias x1_2 = androidx.compose.foundation.layout.PaddingValues
