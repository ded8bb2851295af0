// Join: c0.g_2 hands on to androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical.
package c0

typealias g_2 = androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical
