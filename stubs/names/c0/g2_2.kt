// Join: c0.g2_2 hands on to androidx.compose.foundation.layout.RowScope.
package c0

typealias g2_2 = androidx.compose.foundation.layout.RowScope
