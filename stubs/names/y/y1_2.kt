// Join: y.y1_2 hands on to androidx.compose.foundation.gestures.ScrollScope.
package y

typealias y1_2 = androidx.compose.foundation.gestures.ScrollScope
