// Join: f0.k hands on to androidx.compose.foundation.lazy.grid.LazyGridItemScope.
package f0

typealias k = androidx.compose.foundation.lazy.grid.LazyGridItemScope
