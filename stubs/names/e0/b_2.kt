// Join: e0.b_2 hands on to androidx.compose.foundation.lazy.LazyItemScope.
package e0

typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
