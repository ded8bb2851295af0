// Join: compose.lazy.layout.TransitionDefaults hands on to androidx.compose.foundation.lazy.grid.LazyGridItemScope (for Kotlin callers that cast a grid item's scope; the first-commit TransitionDefaults.java is a copy of the library's LazyGridItemScopeImpl and stays pending).
package compose.lazy.layout

typealias TransitionDefaults = androidx.compose.foundation.lazy.grid.LazyGridItemScope
