// Join: lazygrid.GridScrollState hands on to androidx.compose.foundation.lazy.grid.LazyGridState.
package lazygrid

typealias GridScrollState = androidx.compose.foundation.lazy.grid.LazyGridState
